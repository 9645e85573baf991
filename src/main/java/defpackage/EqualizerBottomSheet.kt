/*
 * Hosts the equalizer screen: it renders the view model's state and sends each user action back to
 * the view model as a ViewEvent. In onCreate it subscribes handleState to stateFlow. Each Loaded
 * state rebuilds the preset chips, sets the enable toggle in the header, and updates the band
 * gains and enabled flags. The seek listener and handleState share isSeeking, which keeps the
 * gains the user is dragging from being overwritten.
 */
package defpackage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.galnorix.vmp.common.ui.components.custom.equalizer.EqualizerView

public class EqualizerBottomSheet : BaseBindingFragment<EqualizerBinding, EqualizerViewModel>() {

    private val factoryProvider: ViewModelFactoryProvider = DefaultConfigFactory.provider.get()
    override fun viewModeleFactoryProvider(): ViewModelFactoryProvider = factoryProvider

    private val holder: EqualizerViewModel by viewModels(
        factoryProducer = viewModeleFactoryProvider()::viewModelFactory,
    )

    /**
     * Set true by onSeekStart and false by onSeekStop. It is read only in handleState.
     */
    private var isSeeking: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): EqualizerBinding = EqualizerBinding.inflate(inflater, container, false)

    override fun viewModel(): EqualizerViewModel = holder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel().stateFlow.collectWhenStarted(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        requireView().applyInsets()
        setTitle(UiText.resource(R.string.equalizer_title))
        setupEqualizer()
    }

    private fun handleState(state: EqualizerUiState) {
        when (state) {

            is EqualizerUiState.Idle -> Unit

            is EqualizerUiState.Loaded  -> {
                renderPresets(
                    presets           = state.presets,
                    scrollToSelected = state.scrollToSelected,
                )
                setHeader(
                    Header(
                        isEnabled = state.enabled,
                        onToggle  = { enabled -> dispatch(ViewEvent.EnabledChanged(enabled)) }
                    )
                )
                binding.equalizer.apply {
                    // While a band is being dragged, the gains from incoming states are skipped.
                    // Each drag step dispatches BandChanged, and the state that answers it would
                    // otherwise snap the slider back.
                    if (!isSeeking) value = state.gains
                    isEnabled = state.enabled
                }
                // The preset row is disabled together with the equalizer whenever the state says
                // the equalizer is off.
                binding.scrollView.isEnabled = state.enabled
            }

        }
    }

    private fun renderPresets(
        presets           : List<EqualizerPreset>,
        scrollToSelected : Boolean,
    ) {
        binding.chipGroup.run {
            // Chips are rebuilt from scratch on every Loaded state. Old chips and their listeners
            // never pile up, and the captured index always matches the current presets list.
            removeAllViews()
            presets.forEachIndexed { index, preset ->
                @SuppressLint("RestrictedApi")
                addView(
                    Chip(requireContext()).apply {
                        chipDrawable = ChipDrawable.createFromAttributes(
                            context, null, 0, R.style.EqualizerPresetChip
                        )
                        isClickable        = true
                        isCheckedIconVisible  = false
                        text               = preset.title.text(context)

                        // Only a Selectable preset becomes checkable. Any other preset stays a
                        // plain clickable chip with no checked state.
                        when (preset) {
                            is EqualizerPreset.Selectable -> {
                                isCheckable = true
                                isChecked = preset.isSelected
                            }
                        }
                        setOnClick { dispatch(ViewEvent.PresetSelected(index)) }
                    }
                )
            }
        }

        // checkedChipId is NO_ID when no chip ended up checked, for example when no preset has
        // isSelected set. Then no scrolling happens.
        val chipId = binding.chipGroup.checkedChipId
        if (!scrollToSelected || chipId == View.NO_ID) return

        // Scroll the preset row by the widths of the chips before the checked one.
        binding.chipGroup.doOnLayout {
            // This waits for layout because measuredWidth is not yet set on freshly added chips.
            // Example: the checked chip is third and the two chips before it measure 120 and 140,
            // so scrollBy shifts the row 260 pixels from where it currently sits.
            val chipOffset = binding.chipGroup
                .children
                .takeWhile { it.id != chipId }
                .sumOf { it.measuredWidth }
            binding.scrollView.scrollBy(chipOffset, 0)
        }
    }

    /**
     * This is the single path from the UI to the view model for every ViewEvent.
     */
    private fun dispatch(intent: ViewEvent) {
        viewModel().intent(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupEqualizer() {
        binding.equalizer.apply {
            setOnSeekChangeListener(
                listener = object : EqualizerView.OnSeekChangeListener {
                    override fun onSeek(pos: Int, value: Float) {
                        // The float value is cut toward zero by toInt, so 3.7 becomes 3 and -2.5
                        // becomes -2.
                        dispatch(ViewEvent.BandChanged(pos, value.toInt()))
                    }
                    override fun onSeekStop() { isSeeking = false }
                    override fun onSeekStart(pos: Int, value: Float) { isSeeking = true }
                },
            )

            // The view handles the event itself first. An unhandled event passes true to
            // setParentInterceptDisabled. A handled ACTION_DOWN passes false, and a handled
            // ACTION_UP or ACTION_CANCEL passes true. Returning handled reports whether the event
            // was consumed.
            setOnTouchListener { v, e ->
                val handled = v.onTouchEvent(e)
                when {
                    !handled -> setParentInterceptDisabled(true)
                    e.action == MotionEvent.ACTION_DOWN -> setParentInterceptDisabled(false)
                    e.action == MotionEvent.ACTION_UP ||
                    e.action == MotionEvent.ACTION_CANCEL -> setParentInterceptDisabled(true)
                }
                handled
            }
        }
    }

}
