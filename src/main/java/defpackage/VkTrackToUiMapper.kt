/*
 * Turns tracks into ItemTrackUi items. invoke loads the local media items for VkMediaSource once
 * and passes them to mapTracks, which maps every track against that shared list. mapTrack checks
 * whether each track is in the cache, then sends remote tracks to mapVk and LyricsState tracks to
 * LocalTrackMapper.
 */
package defpackage

object VkTrackToUiMapper {

    /**
     * Resolved once, when the object is first initialized.
     */
    private val localMediaProvider = ServiceLocator3.localMediaProvider()

    suspend operator fun invoke(
        trackList: List<Track>,
        usePositionInsteadCover: Boolean = false,
        showFocusInAlbumIcon: Boolean = false,
        showReorderIcon: Boolean = false
    ): List<ItemTrackUi> = mapTracks(
        trackList = trackList,
        localItems = localMediaProvider.loadItems(VkMediaSource),
        usePositionInsteadCover = usePositionInsteadCover,
        showFocusInAlbumIcon = showFocusInAlbumIcon,
        showReorderIcon = showReorderIcon
    )

    fun mapTrack(
        track: Track,
        localItems: List<LocalMediaItemId>,
        position: Int?,
        showFocusInAlbumIcon: Boolean,
        showReorderIcon: Boolean
    ): ItemTrackUi {

        // A linear scan for each track, so mapping n tracks against m items takes up to n times m
        // comparisons; a match on the cacheKey value marks the track as cached.
        val isInCache = localItems.indexOfFirst {
            it.id == track.cacheKey().value()
        } >= 0

        // Used as an expression without an else branch, so these two branches cover every Track
        // subtype.
        return when (track) {
            is RemoteTrack -> track.mapVk(
                isOnCache = isInCache,
                position = position,
                showFocusInAlbumIcon = showFocusInAlbumIcon,
                showReorderIcon = showReorderIcon
            )

            is LyricsState -> track.mapLocal()
        }
    }

    /**
     * Positions are 1-based: index 0 gives 1. The position is null when usePositionInsteadCover is
     * false, and mapVk then shows the thumbnail instead.
     */
    fun mapTracks(
        trackList: List<Track>,
        localItems: List<LocalMediaItemId>,
        usePositionInsteadCover: Boolean = false,
        showFocusInAlbumIcon: Boolean = false,
        showReorderIcon: Boolean = false
    ): List<ItemTrackUi> = trackList.mapIndexed { index, track ->
        mapTrack(
            track = track,
            localItems = localItems,
            position = index.inc().takeIf { usePositionInsteadCover },
            showFocusInAlbumIcon = showFocusInAlbumIcon,
            showReorderIcon = showReorderIcon
        )
    }

    fun Track.mapTitle(): Text {
        return TitleWithSubtitleMapper.map(title, subtitle())
    }

    fun Track.formatDuration(): String {
        return TimeFormatter.format(duration)
    }

    fun RemoteTrack.mapVk(
        isOnCache: Boolean,
        position: Int?,
        showFocusInAlbumIcon: Boolean,
        showReorderIcon: Boolean
    ): ItemTrackUi {

        // A non-null position replaces the thumbnail; for example, the third track shows
        // Position(3).
        val icon = when (position) {
            null -> MediaItem2.Icon.Thumbnail(thumbnail())
            else -> MediaItem2.Icon.Position(position)
        }

        // The album focus icon appears only when requested and the track has an album, while the
        // reorder icon follows its flag alone.
        return ItemTrackUi(
            id = id,
            artist = artist(),
            albumTitle = albumTitle(),
            title = mapTitle(),
            cover = ImageSource.fromUrl(coverUrl()),
            duration = formatDuration(),
            icon = icon,
            isExplicit = isExplicit(),
            isHighQuality = isHighQuality(),
            quality = TrackQualityUi.from(quality()),
            showFocusedInAlbumIcon = showFocusInAlbumIcon && hasAlbum(),
            showReorderIcon = showReorderIcon,
            isInCache = isOnCache
        )
    }

    fun LyricsState.mapLocal(): ItemTrackUi {
        return LocalTrackMapper.map(this)
    }
}
