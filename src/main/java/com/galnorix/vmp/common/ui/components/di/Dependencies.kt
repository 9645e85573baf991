/*
 * Supplies the component's outside dependencies through default getters that look them up from the
 * routing and system component holders on every read, so nothing is cached here.
 */
package com.galnorix.vmp.common.ui.components.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.system.battery.BatteryOptimizationManager
import com.galnorix.vmp.common.system.di.SystemComponentHolder

/**
 * Dependencies interface for [CommonUiComponentsDIComponent].
 */
internal interface Dependencies {
    /**
     * [ResultsHandler] for the application.
     */
    val resultsHandler: ResultsHandler
        get() = RoutingComponentHolder.getResultsHandler()

    /**
     * Manager to work with battery [batteryOptimizationManager].
     */
    val batteryOptimizationManager : BatteryOptimizationManager get() = SystemComponentHolder.component.batteryOptimizationManager

    /**
     * Impl overrides nothing and uses only these lookups.
     */
    class Impl : Dependencies
}
