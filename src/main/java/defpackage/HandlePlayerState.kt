package defpackage

import kotlinx.coroutines.launch

/**
 * Maps the current player values into a new UI state and emits it. When the collection info
 * belongs to another track, the previous job is cancelled and [applyMediaItem] is started again.
 */
internal fun PlayerMainViewModel.handlePlayerState(
    track: MediaTrack,
    isPlaying: Boolean,
    mediaList: List<*>,
    customCover: MediaLink?,
    trackInfo: PlayerControls.TrackInfo,
    controlsState: PlayerControls.State,
    index: Int,
    currentTrackCollectionInfo: IdentifiedElement?
) {
    // The emitted state and the restart decision both use the track and collection info passed
    // into this call.
    onLaunch {
        // The adapter is only reused when the collection info was loaded for this track
        val trackWithUiAdapter = (currentTrackCollectionInfo?.first as TrackWithUiAdapter?)
            ?.takeIf { currentTrackCollectionInfo?.second == track }

        // Without a current collection, the track counts as neither checked nor supported.
        val trackCollection = currentTrackCollection()
        val isChecked = if (trackCollection == null) {
            false
        } else {
            (trackCollection.first as TrackCollection).checker().check(trackCollection.second as MediaTrack)
        }
        val isSupported = if (trackCollection != null) {
            (trackCollection.first as TrackCollection).isSupported(trackCollection.second as MediaTrack)
        } else {
            false
        }

        // The state is emitted before any reload starts, so the UI updates without waiting for
        // applyMediaItem.
        mutableUiState.emit(
            uiStateMapper.map(
                uiState.value,
                track,
                mediaList,
                trackWithUiAdapter,
                customCover,
                isPlaying,
                isSupported,
                isChecked,
                trackInfo,
                controlsState,
                index
            )
        )

        // The previous job is cancelled first, so a load for an older track cannot keep running.
        if (currentTrackCollectionInfo == null || currentTrackCollectionInfo.second != track) {
            jobs?.cancel()
            jobs = launch { applyMediaItem(track) }
        }
    }
}
