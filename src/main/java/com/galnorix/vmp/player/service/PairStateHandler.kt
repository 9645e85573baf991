package com.galnorix.vmp.player.service

import defpackage.PlaybackPosition

/**
 * Only the position from pair.first is forwarded; nothing happens while player is null.
 */
internal suspend fun MusicService.handlePlaybackPosition(pair: Pair<PlaybackPosition, Boolean>) {
    player?.updatePosition(pair.first.position())
}
