/*
 * Connects VkTrack items to the main player: it maps them to player tracks, reports which items it
 * supports, and routes UI actions such as opening a playlist, the track menu or the artists to
 * helper objects. Track menus are opened inside AppScope coroutines. provideCollectionInfo fetches
 * the track's playlist to build a subtitle. provideUiAdapterDelegate builds a list adapter whose
 * click handlers find tracks by UI item id in the current content.
 */
package defpackage

import kotlinx.coroutines.launch

/**
 * Adapter for playing VK tracks with main player.
 */
class VkTrackToMainPlayerAdapter(
    private val playerContentManager: PlayerContentManager,
    private val getPlaylistUseCase: GetPlaylistByIdUseCase,
    private val localMediaProvider: LocalMediaProvider,
    override val playerPrimaryActionProvider: MediaIconSource<VkTrack>,
    override val playerLyricsActionProvider: MediaTrackHandler<VkTrack>
) : PlaylistController<VkTrack> {

    override fun isSupported(item: Any) = item is VkTrack

    override suspend fun mapToPlayerTracks(
        value: List<VkTrack>?,
        localMediaIds: List<String>?
    ) = VkTrackMapper.map(value, localMediaIds)

    override fun handleOpenPlaylistClick(mediaTrack: VkTrack) {
        mediaTrack.playlist?.let {
            PlaylistAdder.add(it)
        }
    }

    override fun handleOpenMenuClick(mediaTrack: VkTrack) {
        AppScope.launch {
            // Unlike the queue menu below, the saved state comes from the local media provider
            // rather than from a UI item.
            val isTrackSaved = localMediaProvider.contains(VkMediaId(mediaTrack.trackId))
            VkTrackMoreClickHandler.openMenu(
                track = mediaTrack,
                isSaved = isTrackSaved,
                source = TrackMenu.Source.OTHER
            )
        }
    }

    override fun handleArtistsClick(mediaTrack: VkTrack) {
        TrackInfoCache.update(mediaTrack.artists.orEmpty())
    }

    /**
     * A null artist list and an empty one both count as having no artists.
     */
    override fun hasArtists(mediaTrack: VkTrack) =
        mediaTrack.artists?.isNotEmpty() ?: false

    override suspend fun provideCollectionInfo(mediaTrack: VkTrack): TrackSubtitle? {
        // A track without a playlist gets no subtitle and triggers no request.
        val playlist = mediaTrack.playlist ?: return null

        val playlistInfo = getPlaylistUseCase.execute(
            playlistId = playlist.id,
            ownerId = playlist.ownerId,
            accessKey = playlist.accessKey,
            includeServiceFields = false
        )

        val playlistTitle = playlistInfo.title.toUiText()

        val label = UiText.fromRes(R.string.playlist)

        return TrackSubtitle(label, playlistTitle)
    }

    override fun provideUiAdapterDelegate(content: () -> List<VkTrack>): BaseListAdapter {
        val clickListener = object : TrackMoreClickHandler.Listener {
            override fun onTrackMoreClick(track: TrackUiItem) {
                // Content is read again on each click, so the lookup sees the current list; an
                // unmatched id does nothing.
                val mediaTrack = content().findByUiItem(track) ?: return
                AppScope.launch {
                    VkTrackMoreClickHandler.openMenu(
                        track = mediaTrack,
                        isSaved = track.isSaved,
                        source = TrackMenu.Source.PLAYER_QUEUE
                    )
                }
            }

            override fun onTrackLongClick(track: TrackUiItem) {
                // No op
            }

            override fun onTrackClick(track: TrackUiItem) {
                content().findByUiItem(track)
                    ?.let { playerContentManager.play(it) }
            }
        }

        return ListItemAdapter(clickListener)
    }

    /**
     * Returns the first track whose uiItemId equals the item's id, or null; with duplicate ids the
     * earliest track wins.
     */
    private fun List<VkTrack>.findByUiItem(uiItem: TrackUiItem): VkTrack? {
        return firstOrNull { it.uiItemId() == uiItem.id }
    }

    override fun mediaSource() = MediaSource.VK
}
