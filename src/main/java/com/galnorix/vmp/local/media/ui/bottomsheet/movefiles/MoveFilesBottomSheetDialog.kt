/*
 * Shows a bottom sheet with the progress of moving files from one Uri to another. newInstance puts
 * both Uris into a Parcelable Params under KEY_PARAMS. onCreate first subscribes to the view
 * model's state and effect flows, then reads Params back and passes it to the view model. Content
 * states update the progress bar and a percent label. A Dismiss effect closes the sheet.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.movefiles

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.local.media.databinding.BottomSheetMoveFilesBinding
import com.galnorix.vmp.local.media.di.LocalMediaUiComponentHolder
import kotlinx.parcelize.Parcelize

class MoveFilesBottomSheetDialog : MvvmBottomSheetFragmentFragment<BottomSheetMoveFilesBinding, MoveFilesViewModel>() {

    override val component: MvvmComponent = LocalMediaUiComponentHolder.component()
    override val viewModel: MoveFilesViewModel by viewModels(factoryProducer = component::viewModelFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.uiState.collectWithLifecycle(this, ::handleState)
        viewModel.effectFlow.collectWithLifecycle(this, ::handleEffect)
        // A missing or wrongly typed argument throws, so the sheet must be built through
        // newInstance. API 33 and later use the typed getParcelable; older versions cast the
        // untyped result.
        viewModel.setParams(
            params = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(KEY_PARAMS, Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
            }) ?: throw IllegalArgumentException("Fragment requires $KEY_PARAMS argument")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the code here, the sheet is only closed by dismiss() when the Dismiss effect arrives.
        setSheetCancelable(false)
        view.applyCaptionBarPadding()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetMoveFilesBinding {
        return BottomSheetMoveFilesBinding.inflate(inflater, container, false)
    }

    private fun handleEffect(effect: MoveFilesScreenEffect) {
        when (effect) {
            MoveFilesScreenEffect.Dismiss -> dismiss()
        }
    }

    private fun handleState(state: MoveFilesScreenState) {
        when (state) {
            // Idle leaves the views unchanged until counts arrive.
            MoveFilesScreenState.Idle -> Unit

            is MoveFilesScreenState.Content -> requireContentBinding().apply {
                progressIndicator.max = state.max
                progressIndicator.setProgressCompat(state.current, true)

                val current = state.current.toFloat()
                val max = state.max.toFloat()
                // The counts are turned into floats so the division keeps its fraction; for
                // example, current 3 and max 8 give 0.375 × 100 = 37.5, which is cut to 37.
                val percent = ((current / max) * 100).toInt()
                textSecondary.text = "$percent%"
            }
        }
    }

    @Parcelize
    class Params(
        val from: Uri,
        val to: Uri
    ) : Parcelable

    companion object {

        /**
         * The Params object is stored in the fragment arguments, so onCreate can read it back.
         */
        fun newInstance(from: Uri, to: Uri): MoveFilesBottomSheetDialog {
            return MoveFilesBottomSheetDialog().apply {
                arguments = bundleOf(KEY_PARAMS to MoveFilesBottomSheetDialog.Params(from = from, to = to))
            }
        }

        private const val KEY_PARAMS = "key.params"
    }
}
