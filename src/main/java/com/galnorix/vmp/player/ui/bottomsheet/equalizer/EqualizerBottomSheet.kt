/*
 * Shows equalizer controls in a bottom sheet: preset chips, an on/off switch and band sliders. It
 * draws each Content state from the view model into those controls and turns user actions into
 * EqualizerScreenIntent objects sent back to the view model. State collection starts in onCreate,
 * and the views are bound in onViewCreated. The seeking flag, set by the slider callbacks, stops
 * incoming state from overwriting band values in the middle of a drag. A touch listener turns off
 * sheet dragging while the equalizer is consuming a gesture.
 */
package com.galnorix.vmp.player.ui.bottomsheet.equalizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.custom.equalizer.EqualizerView
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.databinding.FragmentBottomSheetEqualizerBinding
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerScreenIntent.OnBandValueChange
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerScreenIntent.OnChipButtonClick
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerScreenIntent.OnSwitchStateChanged
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerScreenState.Content
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerScreenState.Content.ChipButton.Preset

internal class EqualizerBottomSheet : MvvmBottomSheetFragmentFragment<FragmentBottomSheetEqualizerBinding, EqualizerViewModel>() {
    /**
     * The component is cast to MvvmComponent so that its viewModelFactory can back the viewModels
     * delegate below.
     */
    override val component = CommonPlayerComponentHolder.component as MvvmComponent
    override val viewModel: EqualizerViewModel by viewModels(factoryProducer = component::viewModelFactory)
    /**
     * True between onSeekStart and onSeekStop; while it is set, renderContent leaves the band
     * values alone.
     */
    private var seeking = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBottomSheetEqualizerBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        with(requireView()) {
            applyCaptionBarPadding()
            setTitle(TextResource.fromResource(R.string.equalizer))
            setupSlider()
        }
    }

    private fun renderContent(state: Content) {
        with(state) {
            bindPresets(state.chipButtons, state.scrollToSelected)
            // The switch action is rebuilt for each Content state, so it shows the latest
            // isEnabled, and each toggle sends OnSwitchStateChanged with the new value.
            setAction(RoundedBottomSheetDialogFragment.Action.Switch(isEnabled) {
                sendIntent(OnSwitchStateChanged(it))
            })
            requireContentBinding().apply {
                // Do not override the band values while the user is dragging a slider
                if (!seeking) {
                    equalizerView.setValue(bandValues)
                }
                // Both the sliders and the preset scroll view follow isEnabled.
                equalizerView.isEnabled = isEnabled
                scrollView.isEnabled = isEnabled
            }
        }
    }

    private fun handleState(state: EqualizerScreenState) {
        when (state) {
            is Content -> renderContent(state)
            is EqualizerScreenState.Idle -> Unit
        }
    }

    /**
     * Does nothing when the dialog is not a BottomSheetDialog or has no behavior, because of the
     * safe casts and safe calls.
     */
    private fun setDraggable(draggable: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = draggable
    }

    private fun sendIntent(intent: EqualizerScreenIntent) {
        viewModel.sendIntent(intent)
    }

    private fun setupSlider() {
        requireContentBinding().apply {
            equalizerView.setOnSeekChangeListener(object : EqualizerView.OnSeekChangeListener {
                // Slider values arrive as Float and toInt truncates them toward zero before they
                // reach the view model, so 3.9 becomes 3 and -3.9 becomes -3.
                override fun onSeekChanged(pos: Int, value: Float) = sendIntent(OnBandValueChange(pos, value.toInt()))

                override fun onSeekStart(pos: Int, value: Float) {
                    seeking = true
                }

                override fun onSeekStop() {
                    seeking = false
                }
            })
            // Block sheet dragging while the equalizer handles the touch
            equalizerView.setOnTouchListener { v, event ->
                when {
                    // The equalizer gets the event first. If it does not consume the event, sheet
                    // dragging is restored and returning false lets the event continue elsewhere.
                    !v.onTouchEvent(event) -> {
                        setDraggable(true)
                        false
                    }

                    else -> {
                        when (event.action) {
                            // Dragging stays off from a consumed ACTION_DOWN until ACTION_UP or
                            // ACTION_CANCEL, so the sheet does not take over a gesture the
                            // equalizer is handling.
                            ACTION_DOWN -> setDraggable(false)
                            ACTION_UP, ACTION_CANCEL -> setDraggable(true)
                            else -> { /* ignore */
                            }
                        }
                        // Returning true marks the event as consumed; the view's own onTouchEvent
                        // has already run above.
                        true
                    }
                }
            }
        }
    }

    private fun bindPresets(
        presetList: List<EqualizerScreenState.Content.ChipButton>,
        scrollToSelected: Boolean,
    ) = with(presetList) {
        requireContentBinding().chipGroup.run {
            // All chips are rebuilt on every state, so views never pile up. Each chip's index in
            // presetList is the position sent in OnChipButtonClick.
            removeAllViews()
            forEachIndexed { index, button ->
                val chip = Chip(requireContext()).apply {
                    setChipDrawable(ChipDrawable.createFromAttributes(
                        context, null, 0, R.style.equalizer_chip
                    ))
                    isClickable = true
                    isCheckedIconVisible = false
                    text = button.title.resolve(context)
                    // Only Preset chips are made checkable; any other ChipButton stays a plain
                    // clickable chip.
                    when (button) {
                        is Preset -> {
                            isCheckable = true
                            isChecked = button.isSelected
                        }
                    }
                    setOnClickAction { sendIntent(OnChipButtonClick(index)) }
                }
                requireContentBinding().chipGroup.addView(chip)
            }
        }
        // checkedChipId is -1 when no chip is checked, and that value skips the scrolling below.
        val checkedId = requireContentBinding().chipGroup.checkedChipId
        if (scrollToSelected && checkedId != -1) {
            val chipGroup = requireContentBinding().chipGroup

            // Scrolls so that the checked chip becomes the first visible one
            fun scroll() {
                // The offset is the sum of the widths of the chips before the checked one. For
                // example, if chips of 120 and 90 px precede the checked chip, the row scrolls 210
                // px.
                val scrollTo = chipGroup.children.takeWhile { view -> view.id != checkedId }.sumOf {
                    it.measuredWidth
                }
                // scrollBy moves relative to the current scroll position.
                requireContentBinding().scrollView.scrollBy(scrollTo, 0)
            }

            // Measured widths are only valid after layout. If the group has not been laid out yet
            // or has a layout pending, the scroll waits for the next layout pass.
            if (chipGroup.isLaidOut && !chipGroup.isLayoutRequested) {
                scroll()
            } else {
                chipGroup.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so it scrolls only once.
                        v.removeOnLayoutChangeListener(this)
                        scroll()
                    }
                })
            }
        }
    }
}
