/*
 * Bottom sheet with three switches that set whether the mini player shows its skip-next,
 * skip-previous and close buttons. Data flows both ways through the view model. Its state flow
 * fills the switches and their matching images, and the switch listeners send user toggles back to
 * its change handlers. The view model comes from the shared player component's factory.
 */
package com.galnorix.vmp.player.ui.bottomsheet.miniplayerstyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.databinding.FragmentBottomSheetMiniPlayerStyleBinding
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

class MiniPlayerStyleBottomSheet : MvvmBottomSheetFragmentFragment<
        FragmentBottomSheetMiniPlayerStyleBinding,
        MiniPlayerStyleViewModel
>() {

    // The holder's component is cast when the fragment is constructed, so a component that is not
    // an MvvmComponent throws ClassCastException there.
    override val component = CommonPlayerComponentHolder.component as MvvmComponent

    // Created lazily on first access and scoped to this fragment, using the component's view model
    // factory.
    override val viewModel by viewModels<MiniPlayerStyleViewModel>(factoryProducer = component::viewModelFactory)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSheetMiniPlayerStyleBinding {
        return FragmentBottomSheetMiniPlayerStyleBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is started once per fragment instance, with the fragment itself passed as the
        // lifecycle owner.
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    // Idle changes no view. Content writes each flag to one switch and one image, following the
    // same switch-to-flag pairing that bindViews uses. Setting isChecked to a different value also
    // fires the listeners from bindViews, which report that value back to the view model.
    fun handleState(state: MiniPlayerScreenState) {
        when (state) {
            is MiniPlayerScreenState.Idle -> Unit

            is MiniPlayerScreenState.Content -> requireContentBinding().apply {
                secondSwitch.isChecked = state.skipNextButtonVisible
                thirdImage.isVisible = state.skipNextButtonVisible

                firstSwitch.isChecked = state.skipPrevButtonVisible
                firstImage.isVisible = state.skipPrevButtonVisible

                thirdSwitch.isChecked = state.closeButtonVisible
                fourthImage.isVisible = state.closeButtonVisible
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        requireView().applyCaptionBarPadding()
        setTitle(TextResource.ofResId(R.string.miniPlayerStyleTitle))
        requireContentBinding().apply {
            // The pairing is secondSwitch to skip-next, firstSwitch to skip-previous and
            // thirdSwitch to close. This must stay in step with handleState.
            secondSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onSkipNextButtonStateChanged(isChecked)
            }
            firstSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onSkipPrevButtonStateChanged(isChecked)
            }
            thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onCloseButtonStateChanged(isChecked)
            }
        }
    }
}
