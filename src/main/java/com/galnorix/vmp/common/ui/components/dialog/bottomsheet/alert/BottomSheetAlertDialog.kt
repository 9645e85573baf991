/*
 * A bottom sheet alert that takes its Params from the fragment arguments, gives them to its view
 * model and then draws each state the view model emits. newInstance puts the Params into the
 * arguments. onCreate reads them back, failing if they are absent, and starts collecting state and
 * effects. onViewCreated wires the buttons so that each one sends an intent. handleState applies
 * the cancel flags, top content, title, message and buttons again on every state, and handleEffect
 * dismisses the sheet.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.databinding.FragmentDialogBottomAlertBinding
import com.galnorix.vmp.common.ui.components.di.CommonUiComponentsDIComponentHolder
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionRowBinder
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetAlertDialogTopContentBinder
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setSpannableResourceText
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import kotlinx.parcelize.Parcelize

class BottomSheetAlertDialog : MvvmBottomSheetFragmentFragment<FragmentDialogBottomAlertBinding, BottomSheetAlertDialogViewModel>() {

    override val component: MvvmComponent = CommonUiComponentsDIComponentHolder.component
    /**
     * The view model is scoped to this fragment and built by the shared component's factory.
     */
    override val viewModel: BottomSheetAlertDialogViewModel by viewModels(factoryProducer = component::viewModelFactory)

    private val topContentBinder: BottomSheetAlertDialogTopContentBinder = BottomSheetAlertDialogTopContentBinder()
    private val actionRowBinder: BottomSheetActionRowBinder = BottomSheetActionRowBinder()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogBottomAlertBinding {
        // attachToParent is false because the fragment attaches the returned view itself.
        return FragmentDialogBottomAlertBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are set once here, after the view exists; drawing each state is left to
        // handleState.
        bindViews()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException if the arguments are missing or are not
        // Params, so instances must come from newInstance.
        viewModel.updateParams(
            requireNotNull(
                // The typed getParcelable overload exists only from API 33
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.getParcelable(ARG_PARAMS, Params::class.java)
                } else {
                    // Before API 33 the lookup is untyped, and the safe cast turns a value of the
                    // wrong type into null, which then fails requireNotNull.
                    arguments?.getParcelable<Parcelable>(ARG_PARAMS) as? Params
                }
            ) {
                "Fragment requires $ARG_PARAMS argument"
            }
        )

        // handleState calls requireContentBinding, so states must only reach it once the view has
        // been created.
        viewModel.state.collectWithLifecycle(this, ::handleState)
        viewModel.effectFlow.collectWithLifecycle(this, ::handleEffect)
    }

    private fun bindViews() = with(requireContentBinding()) {
        // Without LinkMovementMethod, links in the spannable message would show but could not be
        // tapped.
        alertMessage.movementMethod = LinkMovementMethod.getInstance()
        // The buttons only send intents; the sheet closes here only through a CloseDialog effect
        // or the close icon.
        alertActions.actionRowPrimaryButton.setOnClickListener {
            viewModel.sendIntent(BottomSheetAlertDialogIntent.OnPositiveButtonClick)
        }
        alertActions.actionRowSecondaryButton.setOnClickListener {
            viewModel.sendIntent(BottomSheetAlertDialogIntent.OnNegativeButtonClick)
        }
        requireView().applyCaptionBarPadding()
    }

    private fun handleState(state: BottomSheetAlertDialogState) = with(requireContentBinding()) {
        // These flags are set again on every state; dialog may still be null, and then the
        // outside-touch setting is skipped.
        isCancelable = state.cancellable
        this@BottomSheetAlertDialog.dialog?.setCanceledOnTouchOutside(state.cancellableOutside)
        setIndicatorVisible(state.showIndicator)

        topContentBinder.bind(this, state.topContent)
        screenBinding.closeButton.isVisible = state.showCancelIcon
        // The close icon dismisses directly, so the view model gets no intent for it.
        screenBinding.closeButton.setOnClickAction { dismiss() }

        alertTitle.setTextResourceOrHide(state.title)
        alertMessage.setSpannableResourceText(state.message)

        // Both buttons are nullable and are passed as they are, so the binder decides how a
        // missing button looks.
        actionRowBinder.bind(alertActions, state.positiveButton, state.negativeButton)
    }

    private fun handleEffect(effect: BottomSheetAlertDialogEffect) {
        // The effect type is sealed, so adding a new effect needs a branch here.
        when (effect) {
            is BottomSheetAlertDialogEffect.CloseDialog -> dismiss()
        }
    }

    /**
     * Parcelable so that it can live in the fragment arguments and be restored when the fragment
     * is recreated.
     */
    @Parcelize
    class Params(
        val topContent: BottomSheetTopContent?,
        val title: TextResource?,
        val message: SpannableStringResource?,
        val positiveButton: BottomSheetActionButton.PositiveButton?,
        val negativeButton: BottomSheetActionButton.NegativeButton?,
        val cancellable: Boolean,
        val cancellableOutside: Boolean,
        val showCancelIcon: Boolean,
        val resultKey: String
    ) : Parcelable
    
    companion object {
        private const val ARG_PARAMS = "key.params"

        /**
         * onCreate requires this argument, so this factory is the way to create the dialog.
         */
        fun newInstance(params: Params): BottomSheetAlertDialog {
            return BottomSheetAlertDialog().apply {
                arguments = bundleOf(ARG_PARAMS to params)
            }
        }
    }
}
