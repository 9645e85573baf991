/*
 * Shows an in-app message as a full-height bottom sheet after its image request finishes, then
 * navigates to the message's action URL if the user confirms. invoke picks an image URL for the
 * current UI mode, and loadImage starts a Glide request whose listener calls back on both success
 * and failure. showWhenStarted then waits for the lifecycle owner to be resumed before opening the
 * dialog and calling onShow. GlobalRouter returns the dialog result to handleResult, and failures
 * in the launched coroutine are only printed.
 */
package defpackage

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AppStateInAppMessageHandler(
    private val context: Context,
    private val globalRouter: GlobalRouter,
    private val uiModeProvider: Service2
) {
    operator fun invoke(inAppMessage: InAppMessage, lifecycleOwner: LifecycleOwner, onShow: () -> Unit) {
        val image = inAppMessage.image()
        val imageUrl = image?.url()
        loadImage(
            url = if (image == null || imageUrl == null) {
                null
            } else {
                resolveImageUrl(imageUrl, uiModeProvider.currentUiMode())
            },
            onReady = { showWhenStarted(lifecycleOwner, inAppMessage, onShow) }
        )
    }

    companion object {
        private const val IN_APP_MESSAGE_ACTION_RESULT_KEY = "key_in_app_message_action_click"
    }

    private fun showWhenStarted(
        lifecycleOwner: LifecycleOwner,
        inAppMessage: InAppMessage,
        onShow: () -> Unit
    ) {
        // The coroutine runs in the owner's lifecycleScope, so it is cancelled when that owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launchCatching {
            // withResumed suspends until the owner is RESUMED, so the dialog never opens while the
            // screen is in the background. onShow runs only after the navigation call in the same
            // block.
            lifecycleOwner.withResumed {
                showActionDialog(inAppMessage)
                onShow.invoke()
            }
        }.onError {
            printStackTrace()
        }
    }

    private fun loadImage(url: String?, onReady: () -> Unit) {
        // onReady runs whether the image loaded or failed
        Glide.with(context)
            .load(url)
            .bratchet(
                object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide continue to hand the resource to its target
                        // as usual.
                        onReady.invoke()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load still calls onReady, so a broken image URL does not stop
                        // the message from being shown.
                        onReady.invoke()
                        return false
                    }
                }
            )
            .buckram()
    }

    private fun showActionDialog(inAppMessage: InAppMessage) {
        // With no image the sheet has no icon.
        val icon = inAppMessage.image()?.let { image ->
            Icon.Remote.Config(
                uri = image.url(),
                label = image.label(),
                darkUri = image.key()
            )
        }
        val action = inAppMessage.action()
        val target = action?.target()
        // Without both an action and a target label, the sheet has no buttons at all, because the
        // secondary button is always null.
        val goToButton = if (target == null || action == null) {
            null
        } else {
            ButtonConfig.Primary(target.asTextResource())
        }
        globalRouter.navigateForResult(
            direction = BottomSheetAlertDialogDirection(
                icon = icon,
                title = inAppMessage.title().asTextResource(),
                message = StyledText.from(inAppMessage.body().text().asTextResource()),
                primaryButton = goToButton,
                secondaryButton = null,
                isCloseOnSecondaryButtonAction = false,
                isFullHeight = true,
                resultKey = IN_APP_MESSAGE_ACTION_RESULT_KEY
            ),
            onResult = { result ->
                handleResult(inAppMessage, result)
            }
        )
    }

    private fun handleResult(
        inAppMessage: InAppMessage,
        result: BottomSheetAlertDialogResult
    ) {
        // Any result other than Positive is ignored.
        if (result !is BottomSheetAlertDialogResult.Positive) return
        // An action without a URL does nothing after the tap.
        val urlText = inAppMessage.action()?.url() ?: return
        globalRouter.navigate(ResultTarget.Navigate(urlText))
    }
}
