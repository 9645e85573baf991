/*
 * Removes fullId from a playlist only after the user confirms. invoke shows a confirm dialog
 * through the router. Its confirm callback launches a coroutine in the caller's scope that calls
 * the repository, then onSuccess.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object VkRemoveFromPlaylistAction {
    /**
     * Router and repository are fetched once, on first use of this object, and every call shares
     * them.
     */
    private val router = CoreDependencies.router()
    private val repository = VkIntegrationDependencies.holder.get().playlistRepository()

    fun invoke(
        playlistId: String,
        fullId: FullPlaylistId,
        scope: CoroutineScope,
        onSuccess: () -> Unit,
    ) {
        router.showConfirmDialog(
            title = TextResource.fromRes(ActionKind.string.removeFromPlaylistTitle),
            messageText = TextResource.fromRes(ShareIcons.string.removeFromPlaylistMessage),
            confirmButtonText = TextResource.fromRes(ShareIcons.string.remove),
            onConfirm = {
                scope.launch {
                    repository.removeFromPlaylist(playlistId, fullId)
                    // Runs only after removeFromPlaylist returns without throwing.
                    onSuccess()
                }
            },
        )
    }
}
