/*
 * Shows a bottom sheet that warns about battery optimization and renders whatever screen state its
 * view model emits. The confirm button hands the request to the view model, and the cancel button
 * closes the sheet. The view model is built with the factory from the shared UI component, and its
 * state stream is collected for this fragment's lifecycle.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.batteryoptimization

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.utils.resolveToString
import com.galnorix.vmp.common.ui.components.databinding.FragmentBatteryOptimizationWarningDialogBinding
import com.galnorix.vmp.common.ui.components.di.CommonUiComponentsDIComponentHolder
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setDrawableResource
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource

@RequiresApi
internal class BatteryOptimizationWarningBottomSheet : MvvmBottomSheetFragmentFragment<FragmentBatteryOptimizationWarningDialogBinding, BatteryOptimizationWarningViewModel>() {

    /**
     * The view model delegate below reads its factory from this component, so both must refer to
     * the same graph.
     */
    override val component: MvvmComponent get() {
        return CommonUiComponentsDIComponentHolder.component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Called from onViewCreated, so the content binding already exists and every listener is bound
     * to the current view.
     */
    private fun bindViews() {
        setIndicatorVisible(false)
        val binding = requireContentBinding()
        binding.root.applyCaptionBarPadding()
        // Without a movement method, link spans in the instruction text would show but not respond
        // to taps.
        binding.batteryWarningInstructions.movementMethod = LinkMovementMethod()
        binding.batteryWarningConfirmButton.setOnClickAction {
            // Confirm does not dismiss the sheet; what happens next is up to the view model.
            viewModel.requestIgnoreBatteryOptimization()
        }
        binding.batteryWarningCancelButton.setOnClickAction {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so the collector is registered once here
        // rather than on every view recreation.
        viewModel.screenState.collectWithLifecycle(this, collector = ::handleState)
    }

    private fun handleState(state: BatteryOptimizationWarningScreenState) {
        // Idle leaves the views exactly as they are, including the layout defaults before any
        // Content arrives.
        when (state) {
            is BatteryOptimizationWarningScreenState.Content -> renderContent(state)

            is BatteryOptimizationWarningScreenState.Idle -> Unit
        }
    }

    private fun renderContent(state: BatteryOptimizationWarningScreenState.Content) {
        with(requireContentBinding()) {
            batteryWarningImage.setDrawableResource(state.icon)
            // The tint is resolved into a single-color list, so the icon keeps the same color in
            // every view state.
            batteryWarningImage.imageTintList = ColorStateList.valueOf(state.iconTint.resolve(requireContext()))
            batteryWarningTitle.setTextResource(state.title)
            batteryWarningDescription.setTextResource(state.message)
            batteryWarningConfirmButton.text = state.primaryButtonText.resolveToString(requireContext())
            // The secondary action is only shown when a label for it is provided
            state.secondaryButtonText?.let { secondaryText ->
                batteryWarningCancelButton.isVisible = true
                batteryWarningCancelButton.text = secondaryText.resolveToString(requireContext())
            } ?: run {
                // Hiding the button explicitly matters because an earlier Content with a label may
                // have made it visible.
                batteryWarningCancelButton.isVisible = false
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBatteryOptimizationWarningDialogBinding {
        return FragmentBatteryOptimizationWarningDialogBinding.inflate(inflater, container, false)
    }

    /**
     * The view model is scoped to this fragment.
     */
    override val viewModel: BatteryOptimizationWarningViewModel by viewModels(
        factoryProducer = component::viewModelFactory,
    )
}
