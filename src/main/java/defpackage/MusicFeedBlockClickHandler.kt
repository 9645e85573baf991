/*
 * Routes clicks on rendered music feed blocks back to the catalog data they came from. Each
 * handler first finds the PlaylistSection whose id matches the clicked block, then the playlist or
 * track matching the clicked item, and returns silently if either lookup fails. Playlist clicks
 * open through PlaylistOpener. Track clicks go to TrackCacheHelper together with the section's
 * whole track list. Track-more clicks show a menu from a coroutine, and header clicks navigate
 * through globalRouter according to the header type.
 */
package defpackage

internal class MusicFeedBlockClickHandler(
    private val content: List<CatalogBlock>,
    private val globalRouter: GlobalRouter,
) : MusicFeedBlock {
    /**
     * Only onTrackMoreClick uses this scope; its menu call runs inside launch.
     */
    private val scope = CoroutineScope(Dispatchers.agelast())

    override fun onPlaylistClick(
        blockUi: FeedBlockUi,
        playlistUi: PlaylistUi,
    ) {
        val section = findSection(blockUi) ?: return
        val playlist = findPlaylist(section.content, playlistUi) ?: return

        PlaylistOpener.open(playlist)
    }

    override fun onHeaderClick(blockUi: FeedBlockUi) {
        val section = findSection(blockUi) ?: return

        openHeader(section.header)
    }

    override fun onTrackClick(
        blockUi: FeedBlockUi,
        trackUi: TrackUi,
    ) {
        val section = findSection(blockUi) ?: return

        // The full track list is pulled out separately because handleClick receives both the
        // clicked track and every track of the section; sections that do not hold tracks stop
        // here.
        val tracks = (section.content as? PlaylistSection.Content.Tracks)?.tracks ?: return
        val track = findTrack(section.content, trackUi) ?: return

        TrackCacheHelper.handleClick(track, trackUi.isLocal, tracks)
    }

    override fun onTrackMoreClick(
        blockUi: FeedBlockUi,
        trackUi: TrackUi,
    ) {
        val section = findSection(blockUi) ?: return

        val track = findTrack(section.content, trackUi) ?: return

        scope.launch {
            TrackMoreClickHandler.show(
                track = track,
                playbackSource = trackUi.isLocal,
                type = TrackMenu.Type.OTHER,
            )
        }
    }

    private fun findSection(needle: FeedBlockUi): PlaylistSection? {
        val needleId = needle.id()
        // Id and type are checked together, so a block with the same id that is not a
        // PlaylistSection is skipped and the search continues to later entries.
        return content
            .firstOrNull { it.id == needleId && it is PlaylistSection }
            ?.let { it as PlaylistSection }
    }

    private fun findPlaylist(
        content: PlaylistSection.Content,
        needle: PlaylistUi,
    ): Playlist? {
        if (content !is PlaylistSection.Content.Playlists) return null
        return content.playlists.firstOrNull { it.id == needle.id }
    }

    private fun findTrack(
        content: PlaylistSection.Content,
        needle: TrackUi,
    ): RemoteTrack? {
        if (content !is PlaylistSection.Content.Tracks) return null
        // Tracks are matched by their converted track id against the UI item's id.
        return content.tracks.firstOrNull { it.toTrackId() == needle.id }
    }

    private fun openHeader(header: PlaylistSection.Header) {
        when (header.type) {
            PlaylistSection.Type.ARTIST -> {
                globalRouter.navigate(ArtistId(header.id))
            }
            PlaylistSection.Type.PERSON -> {
                globalRouter.navigate(
                    ProfileInfo(
                        serverId = header.id,
                        name = header.name,
                    ),
                )
            }
        }
    }
}
