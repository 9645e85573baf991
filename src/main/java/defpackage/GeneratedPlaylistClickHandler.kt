/*
 * Handles play and open clicks on generated playlist blocks by mapping the clicked block and card
 * back to a playlist item in the current content. It then launches the matching command, with the
 * current user id, in the application-wide coroutine scope. The category is matched by block id
 * and the item by card id, first match winning; if either is missing, the click does nothing.
 */
package defpackage

import kotlinx.coroutines.launch

class GeneratedPlaylistClickHandler(
    private val content: JsonProvider,
    private val router: GlobalRouter,
    private val accountManager: VkAccountManager,
) : GeneratedPlaylistsBlockAdapter.Listener {
    override fun onPlayOnBlockClick(
        blockUi: PlaylistSection3,
        playlistUi: TitledCardItem,
    ) {
        val category = content.invoke()
        val item = category.findPlaylistItem(blockUi, playlistUi) ?: return
        // A play failure is caught here and passed to showError, which logs the stack trace and
        // shows a generic error message.
        ApplicationScope.scope.launchCatching {
            val userId = accountManager.getUserId()
            PlaylistCommands.play(
                item.id, userId, null,
            )
        }.onError(::showError)
    }

    override fun onPlaylistOnBlockClick(
        blockUi: PlaylistSection3,
        playlistUi: TitledCardItem,
    ) {
        val category = content.invoke()
        val item = category.findPlaylistItem(blockUi, playlistUi) ?: return
        ApplicationScope.scope.launch {
            val userId = accountManager.getUserId()
            PlaylistScreenCommands.open(
                item.id,
                userId,
                null,
                item.ownerId,
                item.accessHash,
                item.image?.let {
                    // Passes the URL of the size found for 600, or an empty string when the item
                    // has no image or no size matches.
                    ImageSizes.findSize(it, 600)
                }?.url.orEmpty()
            )
        }
    }

    private fun showError(e: Throwable) {
        e.printStackTrace()
        router.showMessage(TextResource.fromResource(R_IdResources.string.error_message))
    }

    fun List<PlaylistCategory>.findPlaylistItem(
        blockUiItem: PlaylistSection3,
        playlistUiItem: TitledCardItem,
    ): PlaylistCategory.Item? {
        return findCategory(blockUiItem)?.items?.findItem(playlistUiItem)
    }

    fun List<PlaylistCategory.Item>.findItem(
        uiItem: TitledCardItem,
    ): PlaylistCategory.Item? {
        return firstOrNull { it.id == uiItem.id }
    }

    fun List<PlaylistCategory>.findCategory(
        uiItem: PlaylistSection3,
    ): PlaylistCategory? {
        return firstOrNull { it.id == uiItem.id }
    }
}
