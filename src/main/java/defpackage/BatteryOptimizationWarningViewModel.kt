/*
 * Shows a battery-optimization warning screen whose content depends on whether the manager reports
 * optimization as ignored. The flag is cached in a state flow, read at construction and again on
 * each view resume. A collector launched from init turns each new flag into a Content state
 * exposed through state. The positive button either closes the screen or tries several settings
 * targets in order.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BatteryOptimizationWarningViewModel(
    private val batteryOptimizationManager: SdkCheck2,
) : BaseRouteFragment() {

    /**
     * Starts as Loading and is replaced by a Content state once the collector from setupView
     * handles the first flag.
     */
    private val _state = MutableStateFlow<ResultState>(ResultState.Loading)
    val state = _state.asStateFlow()

    /**
     * As a StateFlow it ignores an emit equal to the current value, so a resume re-renders only
     * when the flag actually changed.
     */
    private val isIgnoredState = MutableStateFlow(batteryOptimizationManager.isIgnored)

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            isIgnoredState
                .onEach { isIgnored ->
                    _state.emit(createState(isIgnored))
                }.collect()
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        viewModelScope.launch {
            // Re-reading on resume lets the screen update after the user returns from a settings
            // screen.
            isIgnoredState.emit(batteryOptimizationManager.isIgnored)
        }
    }

    /**
     * The ignored case sets no negative button; the active case sets both buttons.
     */
    fun createState(isIgnored: Boolean): ResultState.Content {
        return if (isIgnored) {
            ResultState.Content(
                icon = ImageSource.fromRes(ShareIcons.drawable.ic_optimization_ignored),
                tint = ColorSource.resolve(ShareIcons.color.optimization_ignored_tint),
                title = TextSource.fromRes(R2.string.optimization_ignored_title),
                description = TextSource.fromRes(R2.string.optimization_ignored_description),
                positiveButtonText = TextSource.fromRes(ShareIcons.string.optimization_ignored_button),
                negativeButtonText = null,
            )
        } else {
            ResultState.Content(
                icon = ImageSource.fromRes(ShareIcons.drawable.ic_optimization_active),
                tint = ColorSource.resolve(ShareIcons.color.optimization_active_tint),
                title = TextSource.fromRes(R2.string.optimization_active_title),
                description = TextSource.fromRes(R2.string.optimization_active_description),
                positiveButtonText = TextSource.fromRes(R2.string.optimization_active_positive_button),
                negativeButtonText = TextSource.fromRes(ShareIcons.string.optimization_active_negative_button),
            )
        }
    }

    fun onPositiveClick() {
        // Reads the manager directly, not the cached flow, so the choice follows the current
        // setting.
        if (batteryOptimizationManager.isIgnored) {
            router.navigator.close()
        } else {
            openBatterySettings()
        }
    }

    // Tries each settings screen in turn; shows a message if none of them can be opened.
    fun openBatterySettings() {
        runCatching {
            router.navigator.navigate(ResultTarget.Settings())
        }.onSuccess {
            // A non-local return from the inline lambda ends the method, so the next target is
            // tried only if navigate throws.
            return
        }

        runCatching {
            router.navigator.navigate(ResultTarget.Battery())
        }.onSuccess {
            return
        }

        runCatching {
            router.navigator.navigate(ResultTarget.Fallback())
        }.onSuccess {
            return
        }

        // The message call is also wrapped, so a failure at this last step is dropped and the
        // method does not throw.
        runCatching {
            router.navigator.showMessage(TextSource.fromRes(R2.string.battery_settings_unavailable))
        }
    }
}
