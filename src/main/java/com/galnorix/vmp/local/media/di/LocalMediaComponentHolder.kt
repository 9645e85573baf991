/*
 * Holds the public local media component, which createComponent builds as a new
 * LocalMediaComponentImpl with default dependencies.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LocalMediaComponentHolder : FeatureComponentHolder<LocalMediaComponent>() {
    override fun createComponent(): LocalMediaComponent = LocalMediaComponentImpl()
}
