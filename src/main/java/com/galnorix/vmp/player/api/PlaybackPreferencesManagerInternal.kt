/*
 * Adds suspending setters to the read-only preferences view, so only holders of this interface can
 * change settings. Every observable value except equalizerState has a matching setter here.
 */
package com.galnorix.vmp.player.api

import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle

interface PlaybackPreferencesManagerInternal : PlaybackPreferencesManager {
    suspend fun setVolume(volume: Float)
    suspend fun setHandleAudioFocus(handleAudioFocus: Boolean)
    suspend fun setResumePlaybackAfterFocusLoss(resumePlayback: Boolean)
    suspend fun setKeepScreenOn(keepScreenOn: Boolean)
    suspend fun setSpeed(speed: Float)
    suspend fun setMiniPlayerStyle(miniPlayerStyle: MiniPlayerStyle)
}
