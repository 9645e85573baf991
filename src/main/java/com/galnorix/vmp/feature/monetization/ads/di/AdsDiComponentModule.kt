/*
 * Wires the ads manager from its networks. Impl gets context, uiModeProvider and adConfigUseCase
 * by delegating to AdsDiComponentDependencies, then builds one AdsManagerImpl from a set of the
 * Yandex, Bigo and StartApp networks plus the ad config use case.
 */
package com.galnorix.vmp.feature.monetization.ads.di

import com.galnorix.vmp.common.config.data.main.AdConfig
import com.galnorix.vmp.feature.monetization.ads.api.AdNetwork
import com.galnorix.vmp.feature.monetization.ads.api.AdsManager
import com.galnorix.vmp.feature.monetization.ads.api.AdsManagerImpl
import com.galnorix.vmp.feature.monetization.ads.networks.BigoAdNetwork
import com.galnorix.vmp.feature.monetization.ads.networks.StartAppAdNetwork
import com.galnorix.vmp.feature.monetization.ads.networks.YandexAdNetwork

internal interface AdsDiComponentModule : AdsDiComponent {

    class Impl(
        dependencies: AdsDiComponentDependencies,
    ) : AdsDiComponentModule, AdsDiComponentDependencies by dependencies {

        /**
         * Created once per Impl; the set is cast to the slot type that adNetworks takes.
         */
        override val adsManager: AdsManager = AdsManagerImpl(
            adNetworks = setOf(
                YandexAdNetwork(context, uiModeProvider),
                BigoAdNetwork(context),
                StartAppAdNetwork(context),
            ) as Set<AdNetwork<AdConfig.Network.Slot>>,
            getAdConfigUseCase = adConfigUseCase,
        )
    }
}
