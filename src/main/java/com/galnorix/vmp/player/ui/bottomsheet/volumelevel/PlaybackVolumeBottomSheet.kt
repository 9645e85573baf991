/*
 * Shows playback volume as a scrollable picker in a bottom sheet, with a text label for the
 * current value. The view model drives the sheet through two flows: a screen state that fills the
 * picker and a label text that updates the caption. Both are collected from onCreate. Once the
 * view exists, the picker's colours and title are set, and the picker's position is sent back to
 * the view model.
 */
package com.galnorix.vmp.player.ui.bottomsheet.volumelevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.player.R
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.getColor
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.player.databinding.FragmentBottomSheetPlaybackVolumeBinding
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

internal class PlaybackVolumeBottomSheet():
    MvvmBottomSheetFragmentFragment<FragmentBottomSheetPlaybackVolumeBinding, PlaybackVolumeViewModel>() {

    override val component: MvvmComponent = CommonPlayerComponentHolder.component

    /**
     * The view model comes from the factory that the shared player component supplies, instead of
     * the default factory.
     */
    override val viewModel: PlaybackVolumeViewModel by viewModels(
        factoryProducer = component::viewModelFactory
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomSheetPlaybackVolumeBinding
        = FragmentBottomSheetPlaybackVolumeBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flows are collected with the fragment itself as lifecycle owner, so collection is
        // tied to the fragment's lifecycle rather than the view's.
        viewModel.getScreenStateFlow().collectWithLifecycle(this, ::handleState)
        viewModel.getVolumeLabelFlow().collectWithLifecycle(this, ::handleSelectedValueState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        setTitle(TextResource.fromRes(R.string.playback_volume_title))
        requireView().applyCaptionBarPadding()
        setupPicker()
    }

    private fun setupPicker() = with(requireContentBinding()) {
        // The indicator uses a colour resource, while the label and line colours are both resolved
        // from the same theme attribute against the current context.
        picker.indicatorColor = getColor(com.galnorix.vmp.common.ui.R.color.picker_indicator)
        picker.labelColor = ColorResource.ofAttrColorRes(com.galnorix.vmp.common.ui.R.attr.pickerContentColor).resolve(requireContext())
        picker.lineColor = ColorResource.ofAttrColorRes(com.galnorix.vmp.common.ui.R.attr.pickerContentColor).resolve(requireContext())

        // Each picker position is forwarded to the view model, and this collection ends with the
        // view's lifecycle.
        picker.position.collectWithLifecycle(viewLifecycleOwner, {
            viewModel.onPickerPositionChanged(it)
        })
    }

    private fun handleSelectedValueState(string: TextResource) {
        requireContentBinding().label.setTextResource(string)
    }

    /**
     * The Idle state leaves the picker unchanged, and only Picker replaces its contents.
     */
    fun handleState(state: PlaybackVolumeScreenState) = when (state) {
        is PlaybackVolumeScreenState.Idle -> Unit
        is PlaybackVolumeScreenState.Picker -> bindPicker(state)
    }

    fun bindPicker(state: PlaybackVolumeScreenState.Picker) {
        // Items, selected index and label step are all passed in one call, so the selection is
        // applied together with the new item list.
        requireContentBinding().picker.setItems(state.items, state.selectedItem, state.labelStep)
    }
}
