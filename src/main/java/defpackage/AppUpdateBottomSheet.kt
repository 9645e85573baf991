/*
 * Shows an app update prompt as a fragment bound to AppUpdateViewModel. The companion factory
 * packs the message, version, file and manual-install URLs and the force flag into a parcelable
 * Params argument. That argument is read back lazily and handed to the view model in onCreate. The
 * fragment collects two flows from the view model: screen state sets the message text, and
 * downloading state switches between a progress bar and an action button. With forceUpdate set,
 * the sheet is never cancelable and gets no dismiss listener; otherwise cancelability follows the
 * current downloading state.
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import kotlinx.parcelize.Parcelize

class AppUpdateBottomSheet : BaseBindingFragment<AppUpdateBinding, AppUpdateViewModel>() {
    override val viewModelFactoryProvider: ViewModelFactoryProvider = AppUpdateComponentHolder.get()

    override val viewModel: AppUpdateViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    /**
     * On API 33 and up this uses the typed getParcelable; older versions use the untyped call plus
     * a safe cast. A missing or wrongly typed argument throws IllegalArgumentException on first
     * access.
     */
    private val params: Params by lazy {
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_PARAMS, Params::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
        }
        requireNotNull(params) { "Fragment requires $KEY_PARAMS argument" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.screenState.collectWhenStarted(this, ::handleState)
        viewModel.downloadingState.collectWhenStarted(this, ::handleUpdateDownloadingState)
        // This is the first read of params, so a fragment built without newInstance fails here in
        // onCreate.
        viewModel.initialize(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Only a non-forced update gets the callback that routes dismissal to dismissRequested.
        if (!params.forceUpdate) {
            setDismissListener(
                DismissListener.Action.Callback {
                    dismissRequested()
                }
            )
        }
        // This sets the starting value; each downloading state later resets it, but a forced
        // update keeps it false.
        setCancelable(!params.forceUpdate)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AppUpdateBinding =
        AppUpdateBinding.inflate(inflater, container, false)

    private fun bindViews() {
        binding.apply {
            // Needed so that links inside the styled message text respond to taps.
            textMessage.movementMethod = LinkMovementMethod.getInstance()
            downloadingBinding.buttonAppUpdateAction.setOnSingleClick {
                viewModel.startUpdate()
            }
            buttonManualInstall.setOnSingleClick {
                viewModel.manualInstall()
            }
            messageNestedScroll.applyScrollInsets()
            buttonManualInstall.applyButtonInsets()
        }
    }

    internal fun handleState(state: AppUpdateScreenState) {
        binding.textMessage.bindText(state.message)
    }

    internal fun handleUpdateDownloadingState(downloadingState: DownloadingState) {
        // Idle changes no views, so whatever the last Progress or Error drew stays on screen.
        when (downloadingState) {
            is DownloadingState.Idle -> Unit

            is DownloadingState.Progress -> showProgress(downloadingState)

            is DownloadingState.Error -> showError(downloadingState)
        }
        // For example, Progress gives false, Idle gives true and Error uses its own flag, unless
        // the update is forced.
        setCancelable(if (params.forceUpdate) false else downloadingState.cancelable)
    }

    internal fun showProgress(progressState: DownloadingState.Progress) {
        with(binding.downloadingBinding) {
            textUpdateDownloadingMessage.bindText(progressState.message)
            buttonAppUpdateAction.isGone = true
            textUpdateDownloadingProgress.isVisible = true
            textUpdateDownloadingProgress.bindText(progressState.progressText)
            seekBarProgress.isVisible = true
            // Progress is read as a percentage of 100, so 42 fills 42 of 100; a value of 0
            // switches the bar to indeterminate instead of showing an empty bar.
            seekBarProgress.max = 100
            seekBarProgress.progress = progressState.progress
            seekBarProgress.isIndeterminate = progressState.progress == 0
        }
    }

    /**
     * Hides the bar and the percentage and shows the action button again with the error's text, so
     * the button that calls startUpdate is offered once more.
     */
    internal fun showError(actionState: DownloadingState.Error) {
        with(binding.downloadingBinding) {
            textUpdateDownloadingMessage.bindText(actionState.message)
            seekBarProgress.isGone = true
            textUpdateDownloadingProgress.isGone = true
            buttonAppUpdateAction.isVisible = true
            with(buttonAppUpdateAction) {
                applyText(actionState.actionText)
            }
        }
    }

    companion object {
        private const val KEY_PARAMS = "key.params"

        fun newInstance(
            message: StyledText,
            versionName: String,
            fileUrl: String,
            manualInstallUrl: String,
            forceUpdate: Boolean,
        ): AppUpdateBottomSheet {
            val params = Params(
                message = message,
                versionName = versionName,
                fileUrl = fileUrl,
                manualInstallUrl = manualInstallUrl,
                forceUpdate = forceUpdate,
            )
            // Params go into the arguments bundle rather than a field, so they come back after the
            // fragment is recreated.
            return AppUpdateBottomSheet().apply {
                arguments = bundleOf(KEY_PARAMS to params)
            }
        }
    }

    @Parcelize
    internal class Params(
        val message: StyledText,
        val versionName: String,
        val fileUrl: String,
        val manualInstallUrl: String,
        val forceUpdate: Boolean,
    ) : Parcelable
}
