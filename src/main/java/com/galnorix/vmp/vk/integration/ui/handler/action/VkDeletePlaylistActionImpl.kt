/*
 * Deletes a playlist only after the user confirms in a bottom-sheet alert. deletePlaylist just
 * builds and shows the dialog through the global router. The router later hands the dialog result
 * to a callback, which passes it on with the playlist ids to handleUserAskResult. Only a
 * positive-button result starts the use-case deletion, launched via coroutineUnit in
 * ApplicationScope. If the deletion fails, the error's stack trace is printed and a generic error
 * snackbar is shown through the same router.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import com.galnorix.vmp.vk.integration.api.usecase.playlist.FollowPlaylistUseCase
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.common.ui.R as CommonUiR

/**
 * The router is used both to show the confirmation dialog and to report failures, and the use case
 * performs the deletion itself.
 */
internal class VkDeletePlaylistActionImpl(
    private val globalRouter: GlobalRouter,
    private val followPlaylistUseCase: FollowPlaylistUseCase,
) : VkDeletePlaylistActionFacade {

    override fun deletePlaylist(
        playlistId: String,
        playlistOwnerId: String,
        playlistName: String,
    ) {
        // The lambda captures playlistId and playlistOwnerId so they are still at hand when the
        // result arrives later; playlistName is used only for the dialog text.
        showConfirmDialog(playlistName) { userAskResult ->
            handleUserAskResult(userAskResult, playlistId, playlistOwnerId)
        }
    }

    private fun showConfirmDialog(
        playlistName: String,
        onResult: (BottomSheetAlertDialogResult) -> Unit
    ) {
        val title = TextResource.fromRes(CommonUiR.string.delete_playlist_title)
        // The message is a format string resource with the playlist name inserted as a
        // plain-string argument, then converted to a spannable resource for the dialog.
        val message = TextResource.ofResFormatWithArg(
            R.string.delete_playlist_message,
            TextResource.fromString(playlistName)
        )
        // The confirm button uses the Critical style, which marks deletion as a destructive
        // choice, while the cancel button keeps the default style.
        val positiveButton = BottomSheetActionButton.PositiveButton(
            text = TextResource.fromRes(CommonUiR.string.action_delete),
            style = BottomSheetActionButton.Style.Critical,
        )
        val negativeButton = BottomSheetActionButton.NegativeButton(
            text = TextResource.fromRes(CommonUiR.string.action_cancel)
        )
        // The cast in onResult assumes the router delivers a BottomSheetAlertDialogResult for this
        // direction's result key.
        globalRouter.navigateWithResult(
            direction = BottomSheetAlertDialogDirection(
                title = title,
                message = message.toSpannableStringResource(),
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                resultKey = "result_key_delete_playlist_confirm",
            ),
            onResult = { onResult(it as BottomSheetAlertDialogResult) },
        )
    }

    private fun handleUserAskResult(
        userAskResult: BottomSheetAlertDialogResult,
        playlistId: String,
        playlistOwnerId: String,
    ) {
        // Only OnPositiveButtonClick triggers deletion; any other result falls into the empty else
        // branch, so cancelling or dismissing leaves the playlist untouched.
        when (userAskResult) {
            is BottomSheetAlertDialogResult.OnPositiveButtonClick -> {
                coroutineUnit(ApplicationScope) {
                    // The use case takes the owner id first and the playlist id second, the
                    // reverse of this class's own parameter order.
                    followPlaylistUseCase.deletePlaylist(playlistOwnerId, playlistId)
                }.onError {
                    printStackTrace()
                    globalRouter.showSnackbar(TextResource.fromRes(CommonUiR.string.error_message))
                }
            }

            else -> {
            }
        }
    }

    companion object
}
