/*
 * Turns the manager's flag for whether the app is exempt from battery optimization into content
 * for a bottom sheet. A coroutine started at construction collects the flag into the screen state,
 * which starts as Idle. Each onReady call re-reads the manager and pushes the value into the flag,
 * so the sheet follows changes. The button handler either goes back when the exemption already
 * holds or walks a chain of settings destinations.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.batteryoptimization

import androidx.annotation.RequiresApi
import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.system.battery.BatteryOptimizationManager
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.R as ComponentsR
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@RequiresApi
internal class BatteryOptimizationWarningViewModel(
    private val batteryOptimizationManager: BatteryOptimizationManager
) : MvvmViewModel() {
    /**
     * Stays Idle only until the collector started in init emits its first Content.
     */
    private val mutableScreenState =
        MutableStateFlow<BatteryOptimizationWarningScreenState>(BatteryOptimizationWarningScreenState.Idle)
    val screenState = mutableScreenState.asStateFlow()

    /**
     * Seeded at construction, so the first Content reflects the manager's value when the view
     * model was created.
     */
    private val ignoredState = MutableStateFlow(batteryOptimizationManager.isIgnoringBatteryOptimizations)

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            // A StateFlow collection never completes, so this runs until viewModelScope is
            // cancelled and rebuilds the content on each new flag value.
            ignoredState.onEach { isOptimizationIgnored ->
                mutableScreenState.emit(buildContent(isOptimizationIgnored))
            }.collect()
        }
    }

    override fun onReady() {
        super.onReady()

        viewModelScope.launch {
            // StateFlow skips values equal to the current one, so the content is rebuilt only when
            // the flag actually changed since the last read.
            ignoredState.emit(batteryOptimizationManager.isIgnoringBatteryOptimizations)
        }
    }

    private fun buildContent(isOptimizationIgnored: Boolean): BatteryOptimizationWarningScreenState.Content {
        // For example, true gives the ignored icon, tint and texts with no secondary button, and
        // false adds the warning text as the secondary button.
        return when (isOptimizationIgnored) {
            true -> {
                BatteryOptimizationWarningScreenState.Content(
                    icon = DrawableResource.ofResId(R.drawable.battery_optimization_ignored_icon),
                    iconTint = ColorResource.ofColorRes(R.color.battery_optimization_ignored_tint),
                    title = TextResource.ofResId(ComponentsR.string.battery_optimization_ignored_title),
                    message = TextResource.ofResId(ComponentsR.string.battery_optimization_ignored_subtitle),
                    primaryButtonText = TextResource.ofResId(R.string.battery_optimization_ignored_button),
                    secondaryButtonText = null
                )
            }

            // Only this branch sets the secondary text; the ignored branch always passes null.
            false -> {
                BatteryOptimizationWarningScreenState.Content(
                    icon = DrawableResource.ofResId(R.drawable.battery_optimization_active_icon),
                    iconTint = ColorResource.ofColorRes(R.color.battery_optimization_active_tint),
                    title = TextResource.ofResId(ComponentsR.string.battery_optimization_active_title),
                    message = TextResource.ofResId(ComponentsR.string.battery_optimization_active_subtitle),
                    primaryButtonText = TextResource.ofResId(ComponentsR.string.battery_optimization_active_button),
                    secondaryButtonText = TextResource.ofResId(R.string.battery_optimization_active_warning)
                )
            }
        }
    }

    fun requestIgnoreBatteryOptimization() {
        // Reads the manager directly instead of ignoredState, so the choice uses the current value
        // even if onReady has not refreshed the flag.
        if (batteryOptimizationManager.isIgnoringBatteryOptimizations)
            routingProvider.router.goBack()
        else
            openBatterySettings()
    }

    // Tries each settings destination in turn; shows a message if none can be opened
    fun openBatterySettings() {
        // Only an exception thrown by navigateTo moves on to the next destination, and a failure
        // of the final showMessage is caught and dropped.
        runCatching {
            routingProvider.router.navigateTo(SystemDirection.BatteryOptimizationRequest())
        }.onFailure {
            runCatching {
                routingProvider.router.navigateTo(SystemDirection.BatteryOptimizationScreen())
            }.onFailure {
                runCatching {
                    routingProvider.router.navigateTo(SystemDirection.AppDetailsSettings())
                }.onFailure {
                    runCatching {
                        routingProvider.router
                            .showMessage(TextResource.ofResId(ComponentsR.string.battery_optimization_settings_unavailable))
                    }
                }
            }
        }
    }
}
