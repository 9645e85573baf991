/*
 * Offers an app update when the version config reports a newer version. handleAppVersionConfig
 * checks the config, waits until the lifecycle owner is resumed, and shows a bottom sheet with the
 * config's short message. A positive click leads to the full update screen, which receives the
 * long message, version name, file and manual-install URLs, and the force flag. When forceUpdate
 * is set, the sheet cannot be cancelled and has no exit button.
 */
package com.galnorix.vmp.ui.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.R
import com.galnorix.vmp.common.config.data.main.AppVersionConfig
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.translatedStringToTextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import com.galnorix.vmp.main.app.update.navigation.direction.AppUpdateScreenDirection
import com.galnorix.vmp.ui.internal.utils.hasNewVersion

internal class AppStateVersionHandler(
    private val globalRouter: GlobalRouter
) {
    /**
     * Converts the config's full message into a spannable resource and passes the config fields
     * straight through to the update screen.
     */
    private fun showUpdateFromConfig(config: AppVersionConfig) {
        showUpdateScreen(
            message = SpannableStringResource.ofTextResource(config.fullMessage.translatedStringToTextResource()),
            versionName = config.versionName,
            fileUrl = config.fileUrl,
            manualInstallUrl = config.manualUrl,
            forceUpdate = config.forceUpdate
        )
    }

    fun handleAppVersionConfig(
        config: AppVersionConfig,
        lifecycleOwner: LifecycleOwner
    ) {
        // Returning early here means no coroutine starts and no dialog appears.
        if (!config.hasNewVersion()) return

        // The work runs in the owner's lifecycle scope, so a prompt that is still waiting for the
        // resumed state goes away with the owner.
        lifecycleOwner.lifecycleScope.coroutineUnit {
            lifecycleOwner.withResumed {
                showVersionDialog(
                    config = config,
                    message = config.shortMessage.translatedStringToTextResource(),
                    isCancelable = !config.forceUpdate
                )
            }
        }.onError {
            printStackTrace()
        }
    }

    private fun showVersionDialog(
        config: AppVersionConfig,
        message: TextResource,
        isCancelable: Boolean
    ) {
        val params = BottomSheetAlertDialogDirection(
            topContent = BottomSheetTopContent.Icon.OnCircle(DrawableResource.ofResource(R.drawable.ic_alert_dialog_update)),
            title = TextResource.ofResId(R.string.update_title),
            message = message.toSpannableStringResource(),
            positiveButton = TextResource.ofResId(R.string.update_accept_button),
            negativeButton = if (isCancelable) TextResource.ofResId(R.string.update_exit_button) else null,
            cancellable = isCancelable,
            resultKey = RESULT_KEY_UPDATE_MESSAGE_ACTION
        )

        // An exit click or a dismissal does nothing further. Only the accept button opens the
        // update screen.
        globalRouter.navigateWithResult(params, onResult = { result ->
            if (result is BottomSheetAlertDialogResult.OnPositiveButtonClick) {
                showUpdateFromConfig(config)
            }
        })
    }

    companion object {
        /**
         * This key marks the update dialog's result, keeping it separate from other bottom-sheet
         * results.
         */
        private const val RESULT_KEY_UPDATE_MESSAGE_ACTION = "result_key.update_message_action"
    }

    private fun showUpdateScreen(
        message: SpannableStringResource,
        versionName: String,
        fileUrl: String,
        manualInstallUrl: String,
        forceUpdate: Boolean
    ) {
        // This navigation runs only from the positive-click handler in showVersionDialog.
        globalRouter.navigateTo(AppUpdateScreenDirection(
            message = message,
            versionName = versionName,
            fileUrl = fileUrl,
            manualInstallUrl = manualInstallUrl,
            forceUpdate = forceUpdate
        ))
    }
}
