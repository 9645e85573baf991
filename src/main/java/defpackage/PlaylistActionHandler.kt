/*
 * Carries out one chosen playlist menu action and then closes the menu through GlobalRouter. Item
 * actions are matched by string key and lead to share, artist search, save-to-cache, open-artist
 * or delete steps. These steps navigate, notify or call the delete action.
 */
package defpackage

import defpackage.Playlist.Content

/**
 * Обрабатывает выбранный экшн меню плейлиста и затем закрывает меню через [GlobalRouter].
 */
internal class PlaylistActionHandler(
    @JvmField val globalRouter: GlobalRouter,
    @JvmField val deletePlaylistActionFacade: DeletePlaylistAction,
) : PlaylistActionListener {

    /**
     * The close call runs after every action, including Dismiss, a step that returned early, or a
     * key that matched nothing.
     */
    override suspend fun handle(playlist: Playlist, action: MenuItem) {
        when (action) {
            is MenuItem.Item -> handleItem(playlist, action)

            // nothing to handle, the menu is closed below
            is MenuItem.Dismiss -> {}
        }

        globalRouter.close()
    }

    fun handleItem(playlist: Playlist, action: MenuItem.Item) {
        when (action.key) {
            "SHARE" -> shareLink(playlist)
            "ARTIST_IN_SEARCH" -> {
                // If the content is not Artists, or its artist list is empty, the code searches by
                // the playlist's search name instead, using an empty string when that name is
                // null.
                val content = playlist.content as? Content.Artists
                val artists = content?.artists ?: emptyList()
                if (artists.isEmpty()) {
                    val name = PlaylistUtils.searchName(playlist).orEmpty()
                    SearchArtistNotifier.post(name)
                } else {
                    SearchArtistNotifier.notifyArtists(artists)
                }
            }
            "SAVE_TO_CACHE" -> saveToCache()
            "OPEN_ARTIST" -> {
                val content = playlist.content as? Content.Artists
                val artists = content?.artists ?: emptyList()
                ArtistOpener.openArtists(artists)
            }
            "DELETE_PLAYLIST" -> {
                // With no delete key nothing is deleted, but handle still closes the menu.
                val key = PlaylistUtils.deleteKey(playlist) ?: return
                deletePlaylistActionFacade.delete(key, playlist.id)
            }
        }
    }

    fun saveToCache() {
        // The dialog uses localized save-to-cache label and description texts and a save action
        // button.
        val destination = BottomSheetAlertDialogState(
            title = TextValue.localized(SaveToCacheRes.ActionKind.label),
            description = toDialogText(TextValue.localized(SaveToCacheRes.ActionKind.descriptionRes)),
            actionButton = DialogButton.ActionButtonConfig(TextValue.localized(DialogRes.ShareIcons.save)),
            tag = "",
        )

        globalRouter.navigate(destination)
    }

    fun shareLink(playlist: Playlist) {
        val isAlbum = PlaylistUtils.isAlbum(playlist)
        // The first segment depends on isAlbum, followed by owner, playlist id and access key
        // joined by underscores; for example, an album with owner 5, id 7 and key k ends in
        // album/5_7_k.
        val link = "https://media.example/music/%s/%s_%s_%s".format(
            when (isAlbum) {
                true -> "album"
                false -> "playlist"
            },
            playlist.ownerId,
            playlist.playlistId,
            playlist.accessKey,
        )
        globalRouter.navigate(ResultTarget.Link(playlist.id, link))
    }
}
