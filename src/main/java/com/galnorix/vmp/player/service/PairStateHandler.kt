/*
 * Seeks the player to the progress held in the pair's first element.
 */
package com.galnorix.vmp.player.service

import com.galnorix.vmp.common.player.data.model.TrackCurrentProgress

internal suspend fun MusicService.handlePlaybackPosition(pair: Pair<TrackCurrentProgress, Boolean>) {
    // The ?. call skips seeking while player is null.
    player?.seekTo(pair.first.progress.toLong())
}
