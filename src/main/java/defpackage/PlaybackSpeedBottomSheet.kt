/*
 * Shows a bottom sheet where a picker chooses a playback speed. The view model's screen state
 * fills the picker, and its selected-value flow updates a text label. Picker positions flow back
 * to the view model, which closes the loop.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class PlaybackSpeedBottomSheet :
    BaseBindingFragment<PlaybackSpeedBottomSheetBinding, PlaybackSpeedViewModel>() {

    /**
     * Fetched once per fragment instance; it supplies the view model factory and is also returned
     * by viewModelFactoryProvider.
     */
    private val factoryProvider = AppGraph.provider.get()

    override val viewModel by viewModels<PlaybackSpeedViewModel> {
        factoryProvider.viewModelFactory()
    }

    override fun viewModelFactoryProvider(): ViewModelFactoryProvider {
        return factoryProvider
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PlaybackSpeedBottomSheetBinding {
        // Passing false returns the root unattached, since the fragment adds it to the container
        // itself.
        return PlaybackSpeedBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collected on the fragment's lifecycle, not the view's, yet both handlers read binding.
        viewModel.state.collectWhenStarted(this, ::handleState)
        viewModel.selectedValue.collectWhenStarted(this, ::handleSelectedValueState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        setTitle(TextResource.from(StringResources.playbackSpeed))

        applyInsets(requireView())
        setupPicker()
    }

    fun handleState(state: PlaybackSpeedScreenState) {
        when (state) {
            is PlaybackSpeedScreenState.Loading -> Unit

            is PlaybackSpeedScreenState.Ready -> renderReadyState(state)
        }
    }

    fun renderReadyState(state: PlaybackSpeedScreenState.Ready) = with(binding) {
        picker.setData(state.items, state.selectedIndex, state.range)
    }

    fun handleSelectedValueState(value: TextResource) = with(binding) {
        textSelectedValue.bindText(value)
    }

    fun setupPicker() = with(binding) {
        picker.setIndicatorColor(resolveColor(BrowseIcons.indicator))

        picker.setLabelColor(CardColorHolder.forColor(BrowseIcons.accent).resolve(requireContext()))

        picker.setLineColor(CardColorHolder.forColor(BrowseIcons.accent).resolve(requireContext()))

        // Bound to viewLifecycleOwner, so collection stops with the view; each position goes to
        // onPickerPositionChanged.
        picker.position.collectWhenStarted(viewLifecycleOwner, viewModel::onPickerPositionChanged)
    }

}
