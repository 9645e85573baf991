/*
 * Shows a volume picker screen. The view model supplies the value list, the selected index and a
 * label for the selected value, and the picker's position flows back to the view model. Flow
 * collection starts in onCreate, but picker wiring waits for onViewCreated because it needs the
 * binding and the view.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class PlaybackVolumeBottomSheet : BaseBindingFragment<PlaybackVolumeBinding, PlaybackVolumeViewModel>() {
    override val factoryProvider: ViewModelFactoryProvider = PlayerInjector.factoryProvider.get()
    override val viewModel: PlaybackVolumeViewModel by viewModels(factoryProducer = factoryProvider::viewModelFactory)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PlaybackVolumeBinding =
        PlaybackVolumeBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view model flows are collected with the fragment as lifecycle owner, unlike the
        // picker position below, which uses viewLifecycleOwner.
        viewModel.screenState.collectWhenStarted(this, ::handleState)
        viewModel.selectedValue.collectWhenStarted(this, ::handleSelectedValueState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setTitle(
            TextResource.fromRes(PlayerR.string.playback_volume_title)
        )

        requireView().applyInsets()

        setupPositionPicker()
    }

    private fun setupPositionPicker() {
        val positionPicker = binding.pickerVolume
        positionPicker.setIndicatorColor(getColorCompat(CommonR.color.accent))
        positionPicker.setLabelColor(ThemeColor.fromAttr(CommonR.attr.textSecondary).resolve(requireContext()))
        positionPicker.setLineColor(ThemeColor.fromAttr(CommonR.attr.textSecondary).resolve(requireContext()))
        // Each emitted picker position is forwarded to the view model, and the collection is tied
        // to this view instance rather than the fragment.
        positionPicker.position.collectWhenStarted(viewLifecycleOwner, viewModel::onPickerPositionChanged)
    }

    fun handleState(state: PlaybackVolumeScreenState) {
        // Idle leaves the picker untouched; only Content pushes values into it.
        when (state) {
            is PlaybackVolumeScreenState.Idle -> {
                // Do nothing
            }
            is PlaybackVolumeScreenState.Content -> renderContent(state)
        }
    }

    fun renderContent(state: PlaybackVolumeScreenState.Content) {
        // Replaces the whole value list and selected index at once, and the state's animate flag
        // decides whether the change is animated.
        binding.pickerVolume.setValues(
            state.values,
            state.selectedIndex,
            state.animate
        )
    }

    private fun handleSelectedValueState(text: TextResource) {
        binding.textSelectedValue.setTextResource(text)
    }
}
