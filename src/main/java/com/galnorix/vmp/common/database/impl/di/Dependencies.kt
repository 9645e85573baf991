/*
 * Provides the Context for the database module by asking ContextComponentHolder on every read;
 * Impl uses only that default getter.
 */
package com.galnorix.vmp.common.database.impl.di

import android.content.Context
import com.galnorix.vmp.common.system.di.ContextComponent
import com.galnorix.vmp.common.system.di.ContextComponentHolder

internal interface Dependencies {
    val context: Context
        get() = (ContextComponentHolder.instance.getComponent() as ContextComponent).context

    class Impl: Dependencies
}
