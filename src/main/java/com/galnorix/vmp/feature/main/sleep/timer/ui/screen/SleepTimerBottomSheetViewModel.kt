/*
 * Drives the sleep timer bottom sheet by mirroring a SleepTimerManager into three state flows: the
 * sheet body (a picker or a countdown), the text for the picked duration, and the start/stop
 * button. At construction it collects the manager's active flag. Each change cancels any running
 * countdown collection. It then either shows a stop button and follows the remaining time, or
 * shows a start button and a picker set to the last picked position. Picker positions map to
 * minutes in steps of five, and startTimer passes them to the manager as seconds.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.feature.main.sleep.timer.ui.R
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SleepTimerBottomSheetViewModel(
    private val sleepTimerManager: SleepTimerManager
) : ViewModel() {
    /**
     * Holds the remaining-time collection so that a change of the active flag can cancel it before
     * the picker replaces the countdown.
     */
    private var timerJob: Job? = null

    private val mutableState = MutableStateFlow<SleepTimerBottomSheetState>(SleepTimerBottomSheetState.Uninitialized)
    val state: StateFlow<SleepTimerBottomSheetState> = mutableState.asStateFlow()

    private val mutableTimerText = MutableStateFlow<TextResource>(TextResource.empty())
    val timerText: StateFlow<TextResource> = mutableTimerText.asStateFlow()

    private val mutableStartStopButton = MutableStateFlow(
        StartStopButtonState(
            text = TextResource.empty(),
            icon = DrawableResource.ofResource(0),
            action = StartStopButtonState.Action.STOP,
        )
    )
    val startStopButton: StateFlow<StartStopButtonState> = mutableStartStopButton.asStateFlow()

    /**
     * Last picked position, starting at 2 (15 minutes). It is restored as the selected item
     * whenever the picker is shown again after the timer stops.
     */
    private var pickerPosition: Int = 2

    init {
        collectSleepTimerState()
    }

    fun onPickerPositionChanged(newPosition: Int) {
        // Negative positions are ignored, leaving both the stored position and the text unchanged.
        if (newPosition < 0) return

        pickerPosition = newPosition

        viewModelScope.launch {
            val minutes = pickerPositionToMinutes(newPosition)

            val text = TextResource.ofResourceFormat(
                id = R.string.sleep_timer_minutes_format,
                formatArgs = listOf(minutes.toString().stringToTextResource())
            )

            mutableTimerText.emit(text)
        }
    }

    /**
     * Uses the position passed in rather than the stored pickerPosition; position 2 gives 15
     * minutes, so 900 seconds.
     */
    fun startTimer(pickerPosition: Int) {
        val minutes = pickerPositionToMinutes(pickerPosition)
        val seconds = minutes * 60
        sleepTimerManager.start(seconds)
    }

    fun stopTimer() {
        sleepTimerManager.stop()
    }

    private fun pickerPositionToMinutes(pickerPosition: Int): Int {
        // Position 0 is 5 minutes and position 18 is 95, matching index for index the 19 labels
        // built in sendPickerState.
        return 5 + (pickerPosition * 5)
    }

    private fun sendPickerState() {

        viewModelScope.launch {
            val values = (5..95 step 5).map { it.toString() }
            val positionInList = pickerPosition
            val displayedItemsCount = 3
            val selectedTextColor = ColorResource.ofColorRes(com.galnorix.vmp.common.ui.R.color.picker_selected_text)
            val fadedItemColor = ColorResource.ofAttrColorRes(com.galnorix.vmp.common.ui.R.attr.picker_faded_text_color)
            val lineColor = ColorResource.ofAttrColorRes(com.galnorix.vmp.common.ui.R.attr.picker_faded_text_color)
            val state = SleepTimerBottomSheetState.Picker(
                items = values,
                selectedItem = positionInList,
                labelStep = displayedItemsCount,
                indicatorColor = selectedTextColor,
                labelColor = fadedItemColor,
                lineColor = lineColor,
            )

            mutableState.emit(state)
        }
    }

    private fun collectSleepTimerRemainingTime() {

        timerJob = viewModelScope.launch {
            // Only Active states carry a remaining time, so other states are dropped and the
            // countdown keeps its last value until the active flag flips.
            sleepTimerManager.getState().filterIsInstance<SleepTimerManager.State.Active>()
                .map { it.remainingTime }
                .collectLatest { time ->
                    val remainingTime = TextUtils.formatDuration(time)
                    val state = SleepTimerBottomSheetState.CountDownTimer(remainingTime.stringToTextResource())
                    mutableState.emit(state)
                }
        }
    }

    private fun collectSleepTimerState() {

        viewModelScope.launch {
            launch {
                // collectLatest restarts on each new flag value, but timerJob runs in its own
                // coroutine outside that block, so it must be cancelled explicitly or an old
                // countdown could overwrite the picker.
                sleepTimerManager.isActive().collectLatest { isActive ->
                    timerJob?.cancel()

                    if (isActive) {
                        sendStartStopButtonState(true)
                        collectSleepTimerRemainingTime()
                    } else {
                        sendStartStopButtonState(false)
                        sendPickerState()
                    }
                }
            }
        }
    }

    private fun sendStartStopButtonState(active: Boolean) {
        // The button's action follows the flag: an active timer offers STOP, an idle one offers
        // START.
        val state = if (active) StartStopButtonState(
            text = TextResource.ofResId(R.string.sleep_timer_stop),
            icon = DrawableResource.ofResource(com.galnorix.vmp.common.ui.R.drawable.ic_stop),
            action = StartStopButtonState.Action.STOP,
        ) else StartStopButtonState(
            text = TextResource.ofResId(R.string.sleep_timer_start),
            icon = DrawableResource.ofResource(com.galnorix.vmp.common.ui.R.drawable.ic_play),
            action = StartStopButtonState.Action.START,
        )

        viewModelScope.launch {
            mutableStartStopButton.emit(state)
        }
    }

    companion object
}
