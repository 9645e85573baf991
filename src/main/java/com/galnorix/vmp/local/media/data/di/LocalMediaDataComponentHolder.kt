/*
 * Supplies the component factory for the feature holder, building the internal component with its
 * default dependencies and module.
 */
package com.galnorix.vmp.local.media.data.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object LocalMediaDataComponentHolder : FeatureComponentHolder<LocalMediaDataComponent>() {

    override fun createComponent(): LocalMediaDataComponent {
        return LocalMediaDataComponentInternal()
    }
}
