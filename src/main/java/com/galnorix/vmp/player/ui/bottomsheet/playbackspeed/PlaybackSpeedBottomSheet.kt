/*
 * Shows a bottom sheet where the user picks a playback speed on a picker widget, backed by
 * PlaybackSpeedViewModel. Data flows both ways: the view model's screenState fills the picker with
 * its items, selected index and label step, and its speedLabel text goes into the label view. In
 * the other direction, the picker's position flow is forwarded to the view model's
 * onPickerPositionChanged.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackspeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.getColor
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.databinding.FragmentBottomSheetPlaybackSpeedBinding
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

internal class PlaybackSpeedBottomSheet : MvvmBottomSheetFragmentFragment<FragmentBottomSheetPlaybackSpeedBinding, PlaybackSpeedViewModel>() {
    /**
     * The cast ties this sheet to the player component, whose viewModelFactory then builds the
     * view model.
     */
    override val component: MvvmComponent =
        CommonPlayerComponentHolder.getComponent() as MvvmComponent

    override val viewModel: PlaybackSpeedViewModel by viewModels(factoryProducer = component::viewModelFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These collections are bound to the fragment's lifecycle, not the view's, so they are set
        // up once per fragment rather than on each view creation.
        viewModel.screenState.collectWithLifecycle(this, ::handleState)

        viewModel.speedLabel.collectWithLifecycle(this, ::handleSelectedValueState)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSheetPlaybackSpeedBinding =
        FragmentBottomSheetPlaybackSpeedBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWidgets()
    }

    private fun setupWidgets() {
        setTitle(TextResource.ofResId(R.string.playback_speed_title))

        requireView().applyCaptionBarPadding()
        setupPicker()
    }

    fun setupPicker() {
        with(requireContentBinding().picker) {
            indicatorColor = getColor(com.galnorix.vmp.common.ui.R.color.picker_indicator)
            // The label and line colors come from the same theme attribute and are resolved
            // against the current context.
            labelColor = ColorResource.ofAttrColorRes(com.galnorix.vmp.common.ui.R.attr.pickerContentColor).resolve(requireContext())
            lineColor = ColorResource.ofAttrColorRes(com.galnorix.vmp.common.ui.R.attr.pickerContentColor).resolve(requireContext())

            // Bound to viewLifecycleOwner, so collection stops when the view is destroyed and
            // restarts on the new picker after each onViewCreated.
            position.collectWithLifecycle(viewLifecycleOwner, viewModel::onPickerPositionChanged)
        }
    }

    fun handleState(state: PlaybackSpeedScreenState) {
        // Idle leaves the picker as it is, and only Picker states redraw it.
        when (state) {
            is PlaybackSpeedScreenState.Idle -> {}
            is PlaybackSpeedScreenState.Picker -> { renderPicker(state) }
        }
    }

    fun handleSelectedValueState(text: TextResource) {
        requireContentBinding().label.setTextResource(text)
    }

    fun renderPicker(state: PlaybackSpeedScreenState.Picker) {
        // The selected item is passed as an index into state.items.
        requireContentBinding().picker.setItems(state.items, state.selectedItem, state.labelStep)
    }
}
