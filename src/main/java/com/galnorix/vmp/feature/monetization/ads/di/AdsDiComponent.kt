/*
 * Public face of the ads feature's dependency graph, exposing its AdsManager.
 */
package com.galnorix.vmp.feature.monetization.ads.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.monetization.ads.api.AdsManager

interface AdsDiComponent : DIComponent {

    val adsManager: AdsManager
}
