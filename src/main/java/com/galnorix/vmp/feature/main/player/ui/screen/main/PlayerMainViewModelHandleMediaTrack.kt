/*
 * Builds a screen state for a track and emits it, taking the lyrics and clickable-owner flags from
 * the current track and its UI adapter.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter

internal suspend fun PlayerMainViewModel.handleMediaTrackBody(track: MediaTrack, hasCollectionInfo: Boolean) {
    // When the caller has no collection info yet, the state carries null instead of any stale
    // value.
    val collectionInfo = if (hasCollectionInfo) this.collectionInfo else null
    val trackWithAdapter = obtainCurrentTrackWithUiAdapter()
    // Here track is the destructured current track, not the parameter; with no current track both
    // flags are false.
    val isLyricsLoading = trackWithAdapter?.let { (track, adapter) ->
        adapter.lyricsActionProvider.loadLyrics(track)
    } ?: false
    val isSelectable = trackWithAdapter?.let { (track, adapter) ->
        adapter.hasArtists(track)
    } ?: false
    mutableScreenState.emit(
        screenStateMapper.loadScreenState(
            currentTrack = track,
            collectionInfo = collectionInfo,
            clickableOwnerName = isSelectable,
            lyricsAvailable = isLyricsLoading,
        )
    )
    // Without collection info in the state, it is loaded separately afterwards
    if (!hasCollectionInfo) loadMediaCollectionInfo(track)
}
