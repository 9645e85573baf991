/*
 * Works like LocalMediaComponentHolder but is typed as LocalMediaComponentInternal, and
 * createComponent builds its own separate LocalMediaComponentImpl.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LocalMediaComponentHolderInternal : FeatureComponentHolder<LocalMediaComponentInternal>() {
    override fun createComponent(): LocalMediaComponentInternal = LocalMediaComponentImpl()
}
