/*
 * Builds and shows the action sheet for a playlist. show assembles the header from the playlist:
 * title, subtitle, a visibility and track-count line, and a cover URL. It pairs this header with a
 * fixed toolbar and the context-dependent items from buildItems, then hands the screen and the
 * onAction callback to the router. The string ids given to the chip factories match the names in
 * MenuAction.
 */
package defpackage

object PlaylistMenuFactory {
    /**
     * Resolved once, when the object is first accessed, and reused by every show call.
     */
    private val router: GlobalRouter = ServiceLocator3.router()

    /**
     * Always the same five toolbar chips, in this order, whatever the playlist.
     */
    private fun toolbarItems(): List<MenuItem2.Actions.Item> =
        listOf(
            ChipFactory.Companion.addToPlaylist("ADD_TO_PLAYLIST"),
            ChipFactory.Companion.artistInSearch("ARTIST_IN_SEARCH"),
            ChipFactory.Companion.download("DOWNLOAD"),
            ChipFactory.Companion.saveToCache("SAVE_TO_CACHE", false),
            ChipFactory.Companion.share("SHARE")
        )

    /**
     * Always starts with play next and add to queue end, then adds optional items. For example, a
     * user who owns a playlist whose source is not Artists gets PLAY_NEXT, ADD_TO_QUEUE_END and
     * DELETE_PLAYLIST.
     */
    fun buildItems(
        playlist: Playlist,
        userId: String
    ): List<MenuItem2.Actions.Item> {
        val builder = mutableListOf<MenuItem2.Actions.Item>()
        builder.add(ChipFactory.Queue.playNext("PLAY_NEXT"))
        builder.add(ChipFactory.Queue.addToQueueEnd("ADD_TO_QUEUE_END"))
        // Null unless the playlist's source is the Artists variant.
        val artists =
            (playlist.source() as? Playlist.Source.Artists)
                ?.artists()
        // Open artist appears only for an Artists source with at least one artist.
        if (!artists.isNullOrEmpty()) {
            builder.add(ChipFactory.Queue.openArtist("OPEN_ARTIST"))
        }
        // Delete is offered only when the playlist owner's id equals the given userId.
        if (playlist.owner().id() == userId) {
            builder.add(ChipFactory.Queue.deletePlaylist("DELETE_PLAYLIST"))
        }
        return builder
    }

    fun show(
        playlist: Playlist,
        userId: String,
        onAction: (Any?) -> Unit
    ) {
        val title = TextResource.Companion.plain(playlist.title())
        val subtitleText = PlaylistUtils.subtitle(playlist)
        // A null subtitle becomes an empty plain text rather than an absent header subtitle.
        val subtitle =
            MenuItem2.Header.Subtitle(TextResource.Companion.plain(subtitleText.orEmpty()))
        val visibility =
            TextResource.Companion.resource(
                if (PlaylistUtils.isPublic(playlist)) {
                    ActionKind.Visibility.PUBLIC
                } else {
                    ActionKind.Visibility.PRIVATE
                }
            )
        // Joins the visibility label and the track-count plural with a bullet. The plural gets the
        // count both as its quantity and as its plain-text argument, plus the zeroTracks resource.
        // For a public playlist with 12 tracks, the two parts are the public label and the plural
        // built for 12.
        val meta =
            TextResource.Companion.formatted(
                "%1\$s • %2\$s",
                listOf(
                    visibility,
                    TextResource.Companion.plural(
                        QuantityString.Plurals.trackCount,
                        playlist.trackCount(),
                        TextResource.Companion.resource(
                            QuantityString.Shade.zeroTracks
                        ),
                        ResultUtils.asArgs(
                            TextResource.Companion.plain(
                                playlist.trackCount().toString()
                            )
                        )
                    )
                )
            )
        // Prefers the primary cover's URL. If there is no primary image, or its URL is null, it
        // tries the fallback image. With no cover, image is null.
        val image =
            playlist.cover()?.let { CoverImages.primary(it)?.url() }
                ?: playlist.cover()?.let { CoverImages.fallback(it)?.url() }

        router.show(
            ActionSheetScreen(
                ScreenHeaderData(
                    title,
                    subtitle,
                    meta,
                    image,
                    toolbarItems(),
                    buildItems(playlist, userId)
                )
            ),
            onAction
        )
    }

    /**
     * Names for each menu entry, spelled the same as the string ids passed to the chip factories
     * above.
     */
    enum class MenuAction {
        ADD_TO_PLAYLIST,
        ARTIST_IN_SEARCH,
        DOWNLOAD,
        SAVE_TO_CACHE,
        SHARE,
        PLAY_NEXT,
        ADD_TO_QUEUE_END,
        OPEN_ARTIST,
        DELETE_PLAYLIST
    }
}
