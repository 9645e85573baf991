/*
 * Playback controls: a suspending play/pause toggle and non-suspending calls that start one track
 * or a track within a list.
 */
package com.galnorix.vmp.player.api

import com.galnorix.vmp.common.player.data.model.MediaTrack

interface PlayerContentManagerKtx {
    suspend fun togglePlayPause()

    fun playTrack(trackToPlay: MediaTrack)

    fun playTrackList(trackList: List<MediaTrack>, track: MediaTrack)
}
