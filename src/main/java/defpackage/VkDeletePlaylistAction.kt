/*
 * Asks the user to confirm deleting a playlist through a bottom-sheet dialog sent via
 * globalRouter, and deletes it in a coroutine on AppScope only after confirmation. delete hands
 * the playlist id into the result callback, so the dialog's answer acts on the playlist it was
 * shown for. A failed deletion prints its stack trace and shows a generic error message.
 */
package defpackage

public class VkDeletePlaylistActionImpl(
    private val globalRouter: GlobalRouter,
    private val followPlaylistUseCase: VkPlaylistApi,
) : DeletePlaylistAction {
    override fun delete(ownedPlaylistId: String, playlistName: String) {
        showConfirmDialog(playlistName) {
            handleUserAskResult(it, ownedPlaylistId)
        }
    }

    private fun handleUserAskResult(result: AlertDialogResult, playlistId: String) {
        // Any other dialog result leaves the playlist untouched.
        if(result is AlertDialogResult.Confirmed) {
            CoroutineLauncher.onError(
                CoroutineLauncher.launchCatching(AppScope) {
                    followPlaylistUseCase.deletePlaylist(playlistId)
                }
            ) {
                printStackTrace()
                globalRouter.showMessage(
                    TextResource.fromResource(CommonR.string.error_message)
                )
            }
        }
    }
    private fun showConfirmDialog(playlistName: String, onResult: (AlertDialogResult) -> Unit) {
        val request = BottomSheetAlertDialogDirection(
            title = TextResource.fromResource(CommonR.string.delete_confirmation_title),
            message = listOf(
                TextResource.fromFormattedResource(
                    VkR.string.delete_playlist_message,
                    TextResource.fromString(playlistName)
                )
            ),
            positiveButton = ButtonConfig.Styled(
                text = TextResource.fromResource(CommonR.string.delete),
                style = ButtonConfig.Style.Destructive
            ),
            negativeButton = ButtonConfig.Plain(
                text = TextResource.fromResource(CommonR.string.cancel)
            ),
            resultKey = "result_key_delete_playlist_confirm",
        )
        // The answer arrives later through onResult rather than as a return value, so delete
        // returns before the user decides.
        globalRouter.navigateForResult(request, onResult)
    }

    companion object
}
