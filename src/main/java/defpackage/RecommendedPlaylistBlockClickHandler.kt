/*
 * Reacts to taps in recommended-playlist blocks by matching UI items back to the blocks returned
 * by content and acting on the match. Each handler calls findPlaylist, which finds the block by id
 * via findBlock and then matches playlist ids; track handlers also call findTrack. Any failed
 * match ends the handler without effect. Playback and the track menu run on the IO dispatcher
 * through CoroutineLauncher, printing errors, and for playback also sending an error text to
 * router. content is invoked on every click, so lookups use its current value.
 */
package defpackage

/**
 * Handles click events on recommended playlist blocks.
 */
class RecommendedPlaylistBlockClickHandler(
    val content: () -> List<RecommendedPlaylistsBlock>,
    val router: GlobalRouter,
    val screenTitle: () -> TextResource
) : PlaylistBlockAdapter.Handler {

    override fun onTrackBlockClick(
        blockUi: PlaylistSection0,
        playlistUi: PlaylistUi,
        trackUi: MediaItem0
    ) {
        // An unknown block, a block with null playlists, or an unknown playlist makes this click a
        // no-op.
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return
        val tracks = playlist.tracks
        val track = findTrack(tracks, trackUi) ?: return

        // On failure, the stack trace is printed and the router is sent the playback_error text.
        val primaryCallback: (Throwable) -> Unit = { e ->
            e.printStackTrace()
            router.navigate(TextResource.fromRes(R.string.playback_error))
        }

        CoroutineLauncher.subscribe(
            CoroutineLauncher.create(CoroutineDispatchers.IO) {
                // indexOf returns the first entry equal to track, and that becomes the start
                // position.
                val startIndex = playlist.tracks.indexOf(track)
                PlaybackController.playPlaylist(
                    playlist.ownerId,
                    playlist.playlistId,
                    null as String?,
                    startIndex
                )
            },
            primaryCallback
        )
    }

    override fun onBlockClick(blockUi: PlaylistSection0) {
        val block = findBlock(content(), blockUi) ?: return
        // A block whose link is null publishes nothing.
        val section = block.link ?: return
        SectionEventPublisher.publishBlockClick(
            TextResource.fromString(block.title),
            screenTitle(),
            section
        )
    }

    override fun onTrackMenuBlockClick(
        blockUi: PlaylistSection0,
        playlistUi: PlaylistUi,
        trackUi: MediaItem0
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return
        val tracks = playlist.tracks
        val track = findTrack(tracks, trackUi) ?: return

        // Menu failures are only printed, and nothing is sent to the router.
        val primaryCallback: (Throwable) -> Unit = { e ->
            e.printStackTrace()
        }

        CoroutineLauncher.subscribe(
            CoroutineLauncher.create(CoroutineDispatchers.IO) {
                // The added flag comes from the UI item, not from the track data.
                val added = trackUi.isAdded
                TrackMoreClickHandler.onTrackMore(
                    track,
                    added,
                    source = TrackMenuSource.OTHER
                )
            },
            primaryCallback
        )
    }

    override fun onPlayBlockClick(
        blockUi: PlaylistSection0,
        playlistUi: PlaylistUi
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return

        CoroutineLauncher.subscribe(
            CoroutineLauncher.create(CoroutineDispatchers.IO) {
                // Unlike onTrackBlockClick, no start index is passed, so playback starts wherever
                // playPlaylist defaults.
                PlaybackController.playPlaylist(
                    playlist.ownerId,
                    playlist.playlistId,
                    null as String?
                )
            },
            { e: Throwable ->
                e.printStackTrace()
                router.navigate(TextResource.fromRes(R.string.playback_error))
            }
        )
    }

    override fun onAddPlaylistClick(
        blockUi: PlaylistSection0,
        playlistUi: PlaylistUi
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return

        // This is called directly on the caller's thread, not through CoroutineLauncher, and has
        // no error callback here.
        PlaylistAdder.addPlaylist(
            playlist.ownerId,
            playlist.playlistId,
            null as String?,
            playlist.title,
            playlist.accessKey
        )
    }

    fun findBlock(
        blocks: List<RecommendedPlaylistsBlock>,
        blockUi: PlaylistSection0
    ): RecommendedPlaylistsBlock? {
        // This is a linear scan where the first block with a matching id wins, so duplicate ids
        // resolve to the earliest block.
        for (element in blocks) {
            if (element.id == blockUi.blockId) {
                return element
            }
        }
        return null
    }

    fun findPlaylist(
        blocks: List<RecommendedPlaylistsBlock>,
        blockUi: PlaylistSection0,
        playlistUi: PlaylistUi
    ): RecommendedPlaylistsBlock.Playlist? {
        val block = findBlock(blocks, blockUi) ?: return null
        // A block with null playlists yields null, the same result as an unknown block.
        val playlists = block.playlists ?: return null
        for (element in playlists) {
            // Each playlist's id is computed with PlaylistIds.of and compared with the UI id, and
            // the first match is returned.
            if (PlaylistIds.of(element) == playlistUi.id) {
                return element
            }
        }
        return null
    }

    fun findTrack(
        tracks: List<VkTrack>,
        trackUi: MediaItem0
    ): VkTrack? {
        for (element in tracks) {
            // Tracks are matched by TrackIds.idOf, and an empty list or no match returns null.
            if (TrackIds.idOf(element) == trackUi.id) {
                return element
            }
        }
        return null
    }
}
