/*
 * Offers an app update in a bottom sheet when the version config reports that one is available,
 * and opens the update screen if the user accepts. handleAppVersionConfig returns early unless
 * isUpdateAvailable passes. It then waits for the lifecycle owner to be resumed before asking
 * GlobalRouter for the dialog. The dialog result comes back to handleResult, and only a Positive
 * result builds an AppUpdateDirection from the same config. A forced update removes the "later"
 * button and keeps the sheet from closing on implicit actions.
 */
package defpackage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.galnorix.vmp.R

class AppStateVersionHandler(
    private val globalRouter: GlobalRouter
) {
    companion object {
        private const val UPDATE_DIALOG_RESULT_KEY = "result_key.update_message_action"
    }

    fun handleAppVersionConfig(config: AppVersionConfig, lifecycleOwner: LifecycleOwner) {
        if (!isUpdateAvailable(config)) return
        // withResumed delays the dialog until the screen is resumed. Errors inside the launched
        // coroutine are only printed.
        lifecycleOwner.lifecycleScope.launchCatching {
            lifecycleOwner.withResumed {
                showUpdateDialog(
                    config = config,
                    message = config.dialogMessage().asTextResource(),
                    allowCancel = !config.forceUpdate()
                )
            }
        }.onError {
            printStackTrace()
        }
    }

    private fun showUpdateDialog(
        config: AppVersionConfig,
        message: TextResource,
        allowCancel: Boolean
    ) {
        // allowCancel is false for forced updates, so no "later" button is shown and the user can
        // only continue.
        val secondaryButton = if (allowCancel) {
            TextResource.fromRes(R.string.common_later)
        } else {
            null
        }
        val primaryButton = TextResource.fromRes(R.string.common_continue)
        val updateMessage = ShareRequestFactory.from(message)
        val icon = Icon.Drawable.Resource(DrawableProvider.fromRes(R.drawable.ic_update))
        globalRouter.navigateForResult(
            direction = BottomSheetAlertDialogDirection(
                icon = icon,
                title = TextResource.fromRes(R.string.common_update_available),
                message = updateMessage,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton,
                isCloseOnImplicitAction = allowCancel,
                isCloseOnSecondaryButtonAction = false,
                resultKey = UPDATE_DIALOG_RESULT_KEY
            ),
            onResult = { result ->
                handleResult(config, result)
            }
        )
    }

    private fun handleResult(config: AppVersionConfig, result: BottomSheetAlertDialogResult) {
        // Declining or dismissing the sheet leaves the user on the current screen.
        if (result !is BottomSheetAlertDialogResult.Positive) return
        dispatchUpdate(config)
    }

    private fun dispatchUpdate(config: AppVersionConfig) {
        navigateToUpdate(
            message = StyledText.from(config.updateMessage().asTextResource()),
            versionName = config.versionName(),
            fileUrl = config.fileUrl(),
            manualInstallUrl = config.manualInstallUrl(),
            forceUpdate = config.forceUpdate()
        )
    }

    private fun navigateToUpdate(
        message: StyledText,
        versionName: String,
        fileUrl: String,
        manualInstallUrl: String,
        forceUpdate: Boolean
    ) {
        // The config's fileUrl becomes origin, manualInstallUrl becomes googlePlayUrl, and
        // forceUpdate becomes promotable.
        val direction = AppUpdateDirection(
            message = message,
            versionName = versionName,
            origin = fileUrl,
            googlePlayUrl = manualInstallUrl,
            promotable = forceUpdate
        )
        globalRouter.navigate(direction)
    }
}
