package com.galnorix.vmp.common.system.di

import android.content.Context
import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder

interface ContextComponent : DIComponent {
    val context: Context
}

object ContextComponentHolder : LazyComponentHolder<ContextComponent>()
