/*
 * Pushes each volume setting emission to the player through applyVolume whenever a player exists.
 */
package com.galnorix.vmp.player.service

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MusicService.subscribeToVolumeFlow() = playerSettings.volume().collectLatest { value ->
    player?.applyVolume(value)
}
