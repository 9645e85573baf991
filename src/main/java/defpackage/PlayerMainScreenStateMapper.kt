/*
 * Assembles the player main screen state from the current track, its playback context and the
 * control states. invoke derives each part through a helper here or a mapper object, then passes
 * the parts positionally to PlayerMainScreenState, so their order must follow that constructor.
 * Every icon is built through IconStateFactory with the same backgroundColor: repeat and shuffle
 * show whether they are active through the fill, while lyrics and the track-number accessory use
 * visibility. mapPrimaryAction suspends and looks up an adapter through the injected
 * DataSourceHolder.
 */
package defpackage

internal class PlayerMainScreenStateMapper(
    private val mediaToUiAdapterCollector: DataSourceHolder,
) {
    suspend operator fun invoke(
        currentState: PlayerMainScreenState,
        currentTrack: MediaTrack,
        trackList: List<MediaTrack>?,
        collectionInfo: TrackSubtitle?,
        customCover: MediaLink?,
        isPlaying: Boolean,
        clickableOwnerName: Boolean,
        lyricsAvailable: Boolean,
        repeatState: PlayerControls.RepeatState,
        shuffleState: PlayerControls.ShuffleState,
        backgroundColor: Int,
    ): PlayerMainScreenState {
        val primaryAction = mapPrimaryAction(currentTrack)
        val mediaData = mapPlayerMediaData(currentTrack, customCover)
        val trackNumberInPlaybackLabel = TrackNumberLabelMapper.map(currentTrack, trackList)
        // A null collectionInfo leaves the collection null instead of being mapped.
        val collection = collectionInfo?.let { mapCollection(it) }
        val trackInfo = mapTrackInfo(currentTrack)
        val repeatStateIcon = mapRepeatIcon(repeatState, backgroundColor)
        val shuffleStateIcon = IconStateFactory.create(
            DrawableResource2.Companion.fromResource(ShareIcons.drawable.ic_shuffle),
            isFilled = ShuffleStateMapper.isActive(shuffleState),
            backgroundColor = backgroundColor,
        )
        // The like icon passes neither a fill nor a visibility flag, so it gets the factory's
        // defaults for both.
        val likeState = IconStateFactory.create(
            DrawableResource2.Companion.fromResource(ShareIcons.drawable.ic_like),
            backgroundColor = backgroundColor,
        )
        val lyricsState = IconStateFactory.create(
            DrawableResource2.Companion.fromResource(ShareIcons.drawable.ic_lyrics),
            shouldShow = lyricsAvailable,
            backgroundColor = backgroundColor,
        )
        // The accessory is shown no matter what the inputs are.
        val trackNumberAccessoryState = IconStateFactory.create(
            DrawableResource2.Companion.fromResource(ShareIcons.drawable.ic_track_accessory),
            shouldShow = true,
            backgroundColor = backgroundColor,
        )
        return PlayerMainScreenState(
            mediaData,
            trackNumberInPlaybackLabel,
            clickableOwnerName,
            collection,
            trackInfo,
            isPlaying,
            primaryAction,
            repeatStateIcon,
            shuffleStateIcon,
            likeState,
            lyricsState,
            trackNumberAccessoryState,
        )
    }

    fun mapCollection(collectionInfo: TrackSubtitle): PlayerMainScreenState.Collection {
        return PlayerMainScreenState.Collection(
            collectionInfo.title(),
            collectionInfo.subtitle(),
        )
    }

    /**
     * A null customCover keeps the mapped cover.
     */
    fun mapPlayerMediaData(mediaTrack: MediaTrack, customCover: MediaLink?): PlayerMediaData {
        // Only the cover is replaced; the other fields keep the mapped values.
        return MediaTrackMapper2.map(mediaTrack).let {
            it.copy(
                coverUrl = customCover?.url() ?: it.coverUrl,
            )
        }
    }

    /**
     * Returns null in three cases: no adapter is found for the track, the adapter has no icon
     * source, or resolving the track gives no result. The cast is to a nullable type, so a null
     * lookup reaches the elvis return.
     */
    suspend fun mapPrimaryAction(mediaTrack: MediaTrack): DrawableResource2? {
        val adapter = mediaToUiAdapterCollector.find(mediaTrack) as PlaylistController?
            ?: return null
        val iconSource = adapter.iconSource() ?: return null
        return iconSource.resolve(mediaTrack)?.drawable()
    }

    /**
     * Only MediaItem5 tracks yield track info; any other track gives null. A missing owner name
     * becomes an empty string, while the owner id is passed through unchanged.
     */
    fun mapTrackInfo(mediaTrack: MediaTrack): PlayerMainScreenState.TrackInfo? {
        if (mediaTrack !is MediaItem5) return null
        return PlayerMainScreenState.TrackInfo(
            PathResult.format(mediaTrack.title()),
            mediaTrack.owner().name() ?: "",
            mediaTrack.owner().id(),
        )
    }

    fun mapRepeatIcon(
        repeatState: PlayerControls.RepeatState,
        backgroundColor: Int,
    ): TintedIcon {
        // Off and All share the plain repeat icon, and only One uses the repeat-one icon.
        val icon = when (repeatState) {
            PlayerControls.RepeatState.Off,
            PlayerControls.RepeatState.All,
            -> DrawableResource2.Companion.fromResource(ShareIcons.drawable.ic_repeat)
            PlayerControls.RepeatState.One -> {
                DrawableResource2.Companion.fromResource(ShareIcons.drawable.ic_repeat_one)
            }
        }

        // The fill marks repeat as active, so All and One are filled and Off is not.
        return IconStateFactory.create(
            icon,
            isFilled = repeatState != PlayerControls.RepeatState.Off,
            backgroundColor = backgroundColor,
        )
    }
}
