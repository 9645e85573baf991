/*
 * Holds the local media UI component, which createComponent builds as a new
 * LocalMediaUiComponentInternal with default dependencies.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LocalMediaUiComponentHolder : FeatureComponentHolder<LocalMediaUiComponent>() {
    override fun createComponent(): LocalMediaUiComponent = LocalMediaUiComponentInternal()
}
