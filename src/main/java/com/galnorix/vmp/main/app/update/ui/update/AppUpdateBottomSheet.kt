/*
 * Shows an app-update bottom sheet whose release notes and download status come from
 * AppUpdateViewModel. newInstance packs a Params into the fragment arguments. onCreate reads the
 * Params back, subscribes to the view model's screen and downloading flows, then passes the Params
 * to the view model. Screen state fills the notes text, and downloading state switches the
 * downloading row between a progress bar and an action button. When forceUpdate is set, the sheet
 * gets no cancel action and stays non-cancelable whatever the downloading state reports.
 */
package com.galnorix.vmp.main.app.update.ui.update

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
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyStatusBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setSpannableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.main.app.update.databinding.FragmentAppUpdateBinding
import com.galnorix.vmp.main.app.update.di.AppUpdateComponentHolder
import kotlinx.parcelize.Parcelize

internal class AppUpdateBottomSheet :
    MvvmBottomSheetFragmentFragment<FragmentAppUpdateBinding, AppUpdateViewModel>() {

    override val component: MvvmComponent = AppUpdateComponentHolder.component

    override val viewModel: AppUpdateViewModel by viewModels<AppUpdateViewModel>(
        factoryProducer = component::viewModelFactory
    )

    /**
     * Read once, on first access. API 33 and later use the typed getParcelable, while older
     * versions fetch an untyped Parcelable and check its type. A missing argument, or one of
     * another type, throws IllegalArgumentException.
     */
    private val params by lazyNone {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(KEY_PARAMS, Params::class.java)
        } else {
            val parcelable = arguments?.getParcelable<Parcelable>(KEY_PARAMS)
            if (parcelable is Params) parcelable else null
        } ?: throw IllegalArgumentException("Fragment requires $KEY_PARAMS argument")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.screenState.collectWithLifecycle(this, ::handleState)
        viewModel.downloadingState.collectWithLifecycle(this, ::handleUpdateDownloadingState)
        // This is the first read of params, so a sheet created without newInstance fails here
        // during onCreate.
        viewModel.setParams(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // Only optional updates get a cancel action that dismisses the sheet.
        if (!params.forceUpdate) {
            setAction(RoundedBottomSheetDialogFragment.Action.Cancel {
                dismiss()
            })
        }

        // Sets the initial cancelable state. handleUpdateDownloadingState recomputes it on every
        // downloading-state emission.
        setSheetCancelable(!params.forceUpdate)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppUpdateBinding {
        return FragmentAppUpdateBinding.inflate(inflater, container, false)
    }

    private fun bindViews() {
        requireContentBinding().apply {
            notesText.apply {
                // Makes link spans in the notes set by handleState clickable.
                movementMethod = LinkMovementMethod.getInstance()
            }

            downloadingItem.cancelButton.apply {
                // The label of this button comes from the Action state's actionText, and a click
                // is routed to onActionClick rather than to a fixed cancel.
                setOnClickAction { viewModel.onActionClick() }
            }

            updateButton.apply {
                setOnClickAction { viewModel.onManualInstallClick() }
            }

            scrollView.applyCaptionBarPadding()
            updateButton.applyStatusBarPadding()
        }
    }

    private fun handleState(state: AppUpdateScreenState) {
        requireContentBinding().apply {
            notesText.setSpannableResource(state.message)
        }
    }

    private fun handleUpdateDownloadingState(state: AppUpdateDownloadingState) {
        when (state) {
            is AppUpdateDownloadingState.Idle -> {}

            is AppUpdateDownloadingState.Progress -> showDownloadingProgress(state)
            is AppUpdateDownloadingState.Action -> showDownloadingAction(state)
        }

        // A forced update always stays non-cancelable. Otherwise the state decides, including
        // Idle, which changes no views but still applies its isCancelable.
        setSheetCancelable(if (params.forceUpdate) false else state.isCancelable)
    }

    private fun showDownloadingProgress(
        state: AppUpdateDownloadingState.Progress
    ) {
        requireContentBinding().downloadingItem.apply {
            title.setTextResource(state.message)
            // Progress and Action states toggle the same three views in opposite ways, so each
            // state fully overwrites the visibility left by the other.
            cancelButton.isVisible = false
            percent.isVisible = true
            percent.setTextResource(state.progressText)
            progressBar.apply {
                isVisible = true
                max = 100
                progress = state.progress
                // A progress of 0 shows an indeterminate animation until the first real value
                // arrives. For example, 0 gives an indeterminate bar, while 37 gives a determinate
                // bar filled 37 of 100.
                isIndeterminate = state.progress == 0
            }
        }
    }

    private fun showDownloadingAction(
        state: AppUpdateDownloadingState.Action
    ) {
        requireContentBinding().downloadingItem.apply {
            title.setTextResource(state.message)
            progressBar.isVisible = false
            percent.isVisible = false
            cancelButton.isVisible = true
            cancelButton.setTextResource(state.actionText)
        }
    }

    companion object {

        /**
         * Bundle key shared by newInstance, which writes the Params, and the params property,
         * which reads them.
         */
        private const val KEY_PARAMS = "key.params"

        fun newInstance(
            message: SpannableStringResource,
            versionName: String,
            fileUrl: String,
            manualInstallUrl: String,
            forceUpdate: Boolean
        ): AppUpdateBottomSheet {
            return AppUpdateBottomSheet().apply {
                val params =
                    Params(
                        message = message,
                        versionName = versionName,
                        fileUrl = fileUrl,
                        manualInstallUrl = manualInstallUrl,
                        forceUpdate = forceUpdate,
                    )
                // The Params are kept in the fragment arguments, so the system restores them when
                // it recreates the fragment.
                arguments = bundleOf(
                    KEY_PARAMS to params,
                )
            }
        }
    }

    @Parcelize
    class Params(
        val message: SpannableStringResource,
        val versionName: String,
        val fileUrl: String,
        val manualInstallUrl: String,
        val forceUpdate: Boolean,
    ) : Parcelable
}
