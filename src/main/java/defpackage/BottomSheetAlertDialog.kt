/*
 * Shows an alert as a fragment whose content comes from a parcelable Params object stored in its
 * arguments. newInstance puts the Params into the arguments, onCreate reads them back and passes
 * them to the view model, then subscribes to its state and effect streams. Each state rebuilds
 * every part of the view from that state. Button clicks go back to the view model as intents, and
 * a Dismiss effect closes the dialog through cancel().
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import kotlinx.parcelize.Parcelize

class BottomSheetAlertDialog :
    BaseBindingFragment<BottomSheetAlertDialogBinding, BottomSheetAlertDialogViewModel>() {

    companion object {
        private const val KEY_PARAMS = "key.params"

        /**
         * Params is stored under KEY_PARAMS so that requireParams can read it back in onCreate; an
         * instance created without this method has no such argument and fails there.
         */
        fun newInstance(params: BottomSheetAlertDialog.Params): BottomSheetAlertDialog {
            return BottomSheetAlertDialog().apply {
                arguments = bundleOf(
                    KEY_PARAMS to params
                )
            }
        }
    }

    override val viewModelFactoryProvider: ViewModelFactoryProvider = DefaultFactoryProvider.factoryProvider.get()

    /**
     * The view model is created lazily on first access, using the factory from
     * viewModelFactoryProvider.
     */
    override val viewModel: BottomSheetAlertDialogViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    private val topContentBinder = BottomSheetAlertDialogTopContentBinder()
    private val actionRowBinder = BottomSheetActionRowBinder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, including after the fragment is recreated, because fragment
        // arguments are kept across recreation.
        viewModel.setParams(requireParams())

        collectWhenStarted(viewModel.state, this, ::handleState)
        collectWhenStarted(viewModel.effects, this, ::handleEffect)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomSheetAlertDialogBinding =
        BottomSheetAlertDialogBinding.inflate(inflater, container, false)

    private fun setupListeners() {
        binding.viewActionButtonRow.buttonPrimary.setOnClickListener { onPrimaryClick() }
        binding.viewActionButtonRow.buttonSecondary.setOnClickListener { onSecondaryClick() }
        // LinkMovementMethod makes link spans in the message text respond to taps.
        binding.textAlertDialogMessage.movementMethod = LinkMovementMethod.getInstance()

        requireView().applyWindowInsets()
    }

    private fun onPrimaryClick() {
        viewModel.send(BottomSheetAlertDialogIntent.Primary)
    }

    private fun onSecondaryClick() {
        viewModel.send(BottomSheetAlertDialogIntent.Secondary)
    }

    fun handleEffect(effect: BottomSheetAlertDialogEffect) = when (effect) {
        is BottomSheetAlertDialogEffect.Dismiss -> cancel()
    }

    /**
     * Every state applies all sections in this fixed order, so each binder also runs when its part
     * of the state is null.
     */
    fun handleState(state: BottomSheetAlertDialogState) {
        applyDialogSettings(state)
        bindTopContent(state)
        bindCancelIcon(state)
        bindTitle(state)
        bindMessage(state)
        bindActions(state)
    }

    private fun applyDialogSettings(state: BottomSheetAlertDialogState) {
        setCancellable(state.isCancellable)
        // If dialog is null, the outside-touch setting is skipped for this state.
        dialog?.setCanceledOnTouchOutside(state.isCancellableOutside)
        setResultKey(state.resultKey)
    }

    private fun bindTopContent(state: BottomSheetAlertDialogState) {
        topContentBinder.bind(binding, state.topContent)
    }

    private fun bindCancelIcon(state: BottomSheetAlertDialogState) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the layout.
        binding.imageCancel.visibility = if (state.showCancelIcon) View.VISIBLE else View.GONE
        // The click handler is set again on each state and cancels the dialog, just as the Dismiss
        // effect does.
        binding.imageCancel.doOnClick { cancel() }
    }

    private fun bindTitle(state: BottomSheetAlertDialogState) {
        binding.textAlertDialogTitle.bind(state.title)
    }

    private fun bindMessage(state: BottomSheetAlertDialogState) {
        binding.textAlertDialogMessage.bind(state.message)
    }

    private fun bindActions(state: BottomSheetAlertDialogState) {
        actionRowBinder.bindButtons(binding.viewActionButtonRow, state.positiveButton, state.negativeButton)
    }

    private fun requireParams(): Params {
        // On API 33 and later the typed getParcelable is used; older versions use the deprecated
        // call plus a safe cast, so a value of another type becomes null.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_PARAMS, Params::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
        }
        // A missing or wrongly typed argument throws IllegalArgumentException with the key in the
        // message.
        return requireNotNull(params) { "Fragment requires $KEY_PARAMS argument" }
    }

    @Parcelize
    class Params(
        val topContent: Icon?,
        val title: TextResource?,
        val message: Text?,
        val positiveButton: ButtonConfig.Positive?,
        val negativeButton: ButtonConfig.Negative?,
        val cancellable: Boolean,
        val cancellableOutside: Boolean,
        val showCancelIcon: Boolean,
        val resultKey: String,
    ) : Parcelable
}
