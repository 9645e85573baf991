/*
 * Applies a track once five seconds have passed.
 */
package com.galnorix.vmp.player.service

import defpackage.MediaTrack
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun MusicService.applyTrackAfterDelay(mediaTrack: MediaTrack) {
    val delayLoading = 5.seconds
    // delay suspends without blocking a thread, and cancelling the calling coroutine during the
    // wait skips applyTrack.
    delay(delayLoading)
    applyTrack(mediaTrack)
}
