/*
 * Shows a remote-configured in-app message as a bottom-sheet alert only after its top image has
 * finished loading. showWhenImagePreloaded picks the image URL for the current UI mode and asks
 * Glide to preload it. When Glide reports either success or failure, a coroutine in the owner's
 * lifecycle scope waits until the owner is resumed, then shows the dialog and calls onShow. The
 * dialog's result comes back through GlobalRouter, and a positive click opens the message's action
 * URL.
 */
package com.galnorix.vmp.ui.internal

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
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.config.data.main.model.InAppMessage
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.resources.span.utils.translatedStringToTextResource
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import com.galnorix.vmp.common.ui.utils.selectForUiMode

internal class AppStateInAppMessageHandler(
    private val context: Context,
    private val globalRouter: GlobalRouter,
    private val uiModeProvider: UiModeProvider
) {
    /**
     * onShow runs only after showDialog has issued the navigation, and inside the resumed state.
     * Failures passed to onError, such as the lifecycle being destroyed before it resumes, are
     * only printed.
     */
    fun showWhenImagePreloaded(
        inAppMessage: InAppMessage,
        lifecycleOwner: LifecycleOwner,
        onShow: () -> Unit
    ) {
        // This is null when the message has no top image or the source yields no URL for the
        // current mode.
        val imageUrl = inAppMessage.topImage?.source?.selectForUiMode(uiModeProvider.uiMode)

        preloadImage(imageUrl) {
            // The listener callback does not run inside a lifecycle, so the coroutine ties the
            // dialog to the owner's lifecycle scope.
            lifecycleOwner.lifecycleScope.launch {
                // withResumed suspends until the owner is at least RESUMED, so an image that
                // finishes loading while the screen is in the background still shows its dialog
                // when the user returns.
                lifecycleOwner.withResumed {
                    showDialog(inAppMessage)
                    onShow()
                }
            }.onError {
                printStackTrace()
            }
        }
    }

    /**
     * A positive button is added only when the action has a title, and there is never a negative
     * button.
     */
    private fun showDialog(message: InAppMessage) {
        val messageAction = message.action
        val params = BottomSheetAlertDialogDirection(
            topContent = message.topImage?.let {
                // The remote image receives the whole source object rather than the URL chosen for
                // preloading, together with the stored width and height.
                BottomSheetTopContent.Image.Remote(
                    url = it.source,
                    width = it.width,
                    height = it.height
                )
            },
            title = message.title.translatedStringToTextResource(),
            message = message.body.text.translatedStringToTextResource().toSpannableStringResource(),
            positiveButton = messageAction?.title
                ?.let {
                    BottomSheetActionButton.PositiveButton(
                        text = it.translatedStringToTextResource()
                    )
                },
            negativeButton = null,
            resultKey = KEY_MESSAGE_ACTION_CLICK
        )

        // Only a positive click leads anywhere, and only when the message action has a non-null
        // URL. Every other result is ignored.
        globalRouter.navigateWithResult(params, onResult = { result ->
            if (result !is BottomSheetAlertDialogResult.OnPositiveButtonClick) return@navigateWithResult
            val url = message.action?.url ?: return@navigateWithResult

            globalRouter.navigateTo(SystemDirection.OpenUrlDirection(url))
        })
    }

    private fun preloadImage(url: String?, onReady: () -> Unit) {
        // Both outcomes continue, so a failed image does not hold the message back
        Glide.with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onReady()
                    // Returning false leaves the request unconsumed, so Glide still finishes its
                    // own handling of the load.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    onReady()
                    // Returning false here likewise leaves the failure to Glide's default handling
                    // after onReady has run.
                    return false
                }
            })
            .preload()
    }

    companion object {
        /**
         * This key identifies this dialog's result, so GlobalRouter can route it to the onResult
         * callback above.
         */
        private const val KEY_MESSAGE_ACTION_CLICK = "key_in_app_message_action_click"
    }
}
