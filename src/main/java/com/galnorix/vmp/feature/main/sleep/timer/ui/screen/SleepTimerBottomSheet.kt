/*
 * Shows a bottom sheet where the user either chooses a sleep duration on a picker or watches a
 * running countdown, all driven by a view model. The view model's state flow decides which of the
 * two layouts is visible. Separate flows supply the text above the picker and the start/stop
 * button's label and icon. User input flows back the other way: picker position changes go to the
 * view model, and a button click starts or stops the timer depending on the button state held at
 * that moment.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setHiddenAnimated
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setVisibleAnimated
import com.galnorix.vmp.feature.main.sleep.timer.ui.R
import com.galnorix.vmp.feature.main.sleep.timer.ui.databinding.FragmentSleepTimerBinding
import com.galnorix.vmp.feature.main.sleep.timer.ui.di.SleepTimerUiComponent
import com.galnorix.vmp.feature.main.sleep.timer.ui.di.SleepTimerUiComponentHolder

class SleepTimerBottomSheet : RoundedBottomSheetDialogFragment<FragmentSleepTimerBinding>() {

    /**
     * The component is read from the holder when the fragment is constructed, so the holder must
     * already be populated before the sheet is created.
     */
    private val uiComponent: SleepTimerUiComponent = SleepTimerUiComponentHolder.component


    /**
     * The factory is only requested when viewModel is first accessed, which happens in onCreate
     * through subscribeToData.
     */
    private val viewModel: SleepTimerBottomSheetViewModel by viewModels(factoryProducer = uiComponent::getViewModelFactory)

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSleepTimerBinding {
        return FragmentSleepTimerBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These collectors are tied to the fragment's own lifecycle rather than
        // viewLifecycleOwner, and their handlers reach the views through requireContentBinding.
        subscribeToData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(
            title = TextResource.fromRes(R.string.sleep_timer_bottom_sheet__title)
        )

        setupView()
    }


    /**
     * Subscribes to all data relevant to the screen, ensuring lifecycle-aware collection.
     */
    private fun subscribeToData() {
        viewModel.state.collectWithLifecycle(this, ::handleState)

        viewModel.timerText.collectWithLifecycle(this, { timerText ->
            requireContentBinding().firstText.setTextResource(timerText)
        })

        viewModel.startStopButton.collectWithLifecycle(this, ::handleStartStopButtonState)
    }

    private fun handleState(state: SleepTimerBottomSheetState) {
        // Uninitialized leaves the views as laid out; only Picker and CountDownTimer change what
        // is visible.
        when (state) {
            is SleepTimerBottomSheetState.Uninitialized -> {

            }

            is SleepTimerBottomSheetState.Picker -> {
                showPicker(state)
            }

            is SleepTimerBottomSheetState.CountDownTimer -> {
                showCountDownTimer(state)
            }
        }
    }

    private fun handleStartStopButtonState(state: StartStopButtonState) {
        requireContentBinding().button.setTextResource(state.text)
        // The icon resource is resolved against the current context each time a new button state
        // arrives.
        requireContentBinding().button.setIcon(state.icon.resolve(requireContext()))
    }

    /**
     * Binds UI actions.
     */
    private fun setupView() {
        with(requireContentBinding()) {
            // Bound to the view lifecycle so collection stops with the view; every picker position
            // is forwarded to the view model.
            picker.position.collectWithLifecycle(
                viewLifecycleOwner,
                viewModel::onPickerPositionChanged
            )

            button.setOnClickAction {
                // The action is read from the flow's current value at click time, so a click
                // follows whatever button state the view model last emitted.
                when (viewModel.startStopButton.value.action) {
                    StartStopButtonState.Action.START -> {
                        // The duration passed is the picker's position at the moment of the click,
                        // not a value captured earlier.
                        viewModel.startTimer(
                            requireContentBinding().picker.position.value
                        )
                    }

                    StartStopButtonState.Action.STOP -> {
                        viewModel.stopTimer()
                    }
                }
            }

            root.applyCaptionBarPadding()
        }
    }

    private fun showPicker(state: SleepTimerBottomSheetState.Picker) {
        with(requireContentBinding()) {
            // Picker mode shows firstText and the picker and hides secondText; showCountDownTimer
            // does the reverse, so the two texts are never meant to be visible together.
            secondText.setHiddenAnimated(true)
            firstText.setVisibleAnimated(true)

            picker.setVisibleAnimated(true)
            picker.indicatorColor = state.indicatorColor.resolve(requireContext())
            picker.lineColor = state.lineColor.resolve(requireContext())
            picker.labelColor = state.labelColor.resolve(requireContext())
            picker.setItems(state.items, state.selectedItem, state.labelStep)
        }
    }

    private fun showCountDownTimer(state: SleepTimerBottomSheetState.CountDownTimer) {
        with(requireContentBinding()) {
            secondText.setVisibleAnimated(true)
            firstText.setHiddenAnimated(true)
            picker.setHiddenAnimated(true)

            // Only the remaining-time text changes per countdown state; the hidden picker keeps
            // its last items and colors.
            secondText.setTextResource(state.remainingTime)
        }
    }

}
