/*
 * Shows an action menu listing tracks or artist sources and passes the picked item to a callback.
 * chooseTrack and chooseArtist each turn their items into MenuEntry values that carry the item's
 * id, then show the menu through a shared router. On selection, the matching Impl method dismisses
 * the menu, looks the item up again by that id and calls the callback. Both menus use the same
 * title and icon.
 */
package defpackage

internal object VkArtistChooseDialogFacade {

    /**
     * Resolved once, when the object is first used, and shared by every call.
     */
    private val router: GlobalRouter = ServiceLocator3.instance.globalRouter()

    private fun onTrackSelectedImpl(
        action: (Track) -> Unit,
        tracks: List<Track>,
        entry: MenuEntry
    ) {
        // The menu is dismissed before the callback runs, so it is already closed when the action
        // executes.
        router.dismiss()
        val id = entry.id
        // Duplicate ids resolve to the first item in list order.
        val track = tracks.find { it.id == id }
        action(track!!)
    }

    private fun onArtistSelectedImpl(
        action: (ArtistSource)  -> Unit,
        tracks: List<ArtistSource>,
        entry: MenuEntry
    ) {
        router.dismiss()
        val id = entry.id
        val track = tracks.find { it.id == id }
        action(track!!)
    }

    fun chooseTrack(
        artistInfoList: List<Track>,
        onChoose: (Track) -> Unit
    ) {
        // Each entry reuses the track's id, which is the only link onTrackSelectedImpl has back to
        // the chosen track.
        val entries = artistInfoList.map { track ->
            MenuEntry(
                id = track.id,
                icon = DrawableResource.icon(ActionKind.drawable.ic_artist),
                title = TextResource.literal(track.name)
            )
        }

        val action = ActionMenu(
            title = TextResource.resource(ShareIcons.string.choose_artist),
            entries = entries,
        )

        // The lambda captures the same list the entries were built from, so the selected id is
        // found in it.
        router.show(action) { entry ->
            onTrackSelectedImpl(
                onChoose,
                artistInfoList,
                entry
            )
        }
    }

    fun chooseArtist(
        artistInfoList: List<ArtistSource>,
        onChoose: (ArtistSource) -> Unit
    ) {
        val entries = artistInfoList.map { track ->
            MenuEntry(
                id = track.id,
                icon = DrawableResource.icon(ActionKind.drawable.ic_artist),
                title = TextResource.literal(track.name)
            )
        }

        val action = ActionMenu(
            title = TextResource.resource(ShareIcons.string.choose_artist),
            entries = entries,
        )

        router.show(action) { entry ->
            onArtistSelectedImpl(
                onChoose,
                artistInfoList,
                entry
            )
        }
    }
}
