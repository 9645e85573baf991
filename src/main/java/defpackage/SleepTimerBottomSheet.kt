/*
 * Shows a bottom sheet where the user either picks a sleep timer duration or watches its
 * countdown, driven by a view model whose factory comes from a shared component holder. The view
 * model's flows are subscribed in onCreate, and the picker position is fed back to the view model
 * as it changes. Each state decides which views are visible, and a single button starts or stops
 * the timer depending on the current button state type.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class SleepTimerBottomSheet : RoundedBottomSheetDialogFragment<SleepTimerBottomSheetBinding>() {
    private val component = SleepTimerUiComponentHolder.get()

    /**
     * The view model is created lazily with the component's factory, so it is only built on the
     * first viewModel() call.
     */
    private val viewModelLazy: Lazy<SleepTimerViewModel> = viewModels(factoryProducer = component::viewModelFactory)
    private fun viewModel() = viewModelLazy.value

    private fun setupViews() {
        val t = requireBinding()

        t.pickerTimerValue.position.collectWhenStarted(this, viewModel()::onPickerPositionChanged)
        t.btnStartStop.setClickListener {
            onStartStopButtonClick()
        }
        t.root.applyInsets()
    }

    /**
     * Reads the latest button state at click time. On START, it passes the picker's current
     * position to startTimer.
     */
    fun onStartStopButtonClick() {
        when (viewModel().startStopButtonState().value.type()) {
            StartStopButtonState.Type.START -> viewModel().startTimer(requireBinding().pickerTimerValue.position.value)
            StartStopButtonState.Type.STOP -> viewModel().stopTimer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observation is registered here, before onViewCreated runs. The handlers call
        // requireBinding, so they work correctly only once the binding exists.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(TextResource.of(TimerDefaults.value))
        setupViews()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SleepTimerBottomSheetBinding.inflate(inflater, container, false)

    private fun observeViewModel() {
        viewModel().state().collectWhenStarted(this, ::handleState)
        viewModel().selectedValueText().collectWhenStarted(this, {
            TextBinder.bind(requireBinding().textSelectedValue, it)
        })
        viewModel().startStopButtonState().collectWhenStarted(this, ::handleStartStopButtonState)
    }

    fun handleStartStopButtonState(state: StartStopButtonState) {
        val t = requireBinding()
        t.btnStartStop.let {
            ButtonStyler.applyStyle(it, state.style())
            it.icon = state.icon().toDrawable(requireContext())
        }
    }

    fun handleState(state: SleepTimerBottomSheetState) {
        when (state) {
            is SleepTimerBottomSheetState.Idle -> {}
            is SleepTimerBottomSheetState.Picker   -> showPicker(state)
            is SleepTimerBottomSheetState.Countdown -> showCountdown(state)
        }
    }

    fun showPicker(state: SleepTimerBottomSheetState.Picker) {
        val t = requireBinding()

        // Hides the countdown and shows the selected-value text and the picker. The colors are
        // resolved against the context before setup applies the range from fromValue to toValue,
        // starting at currentValue.
        t.textCountDownTime.setGone(true)
        t.textSelectedValue.setVisible(true)
        t.pickerTimerValue.setVisible(true)
        t.pickerTimerValue.setIndicatorColor(state.indicatorColor().resolve(requireContext()))
        t.pickerTimerValue.setLineColor(state.lineColor().resolve(requireContext()))
        t.pickerTimerValue.setLabelColor(state.labelColor().resolve(requireContext()))
        t.pickerTimerValue.setup(
            from = state.fromValue(),
            to = state.toValue(),
            currentValue = state.currentValue()
        )
    }

    fun showCountdown(state: SleepTimerBottomSheetState.Countdown) {
        val t = requireBinding()

        // This is the reverse of showPicker, leaving only the countdown text visible.
        t.textCountDownTime.setVisible(true)
        t.textSelectedValue.setGone(true)
        t.pickerTimerValue.setGone(true)
        TextBinder.bind(t.textCountDownTime, state.value())
    }
}
