/*
 * Singleton holder for the ads component; createComponent builds a fresh AdsDiComponentInternal
 * with default dependencies and module.
 */
package com.galnorix.vmp.feature.monetization.ads.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object AdsDiComponentHolder : FeatureComponentHolder<AdsDiComponent>() {
    override fun createComponent(): AdsDiComponent {
        return AdsDiComponentInternal()
    }
}
