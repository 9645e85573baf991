/*
 * Applies each secondary volume emission to the player through setVolume.
 */
package com.galnorix.vmp.player.service

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest suspends while the flow is active, and ?. drops values that arrive while player is
 * null.
 */
internal suspend fun MusicService.subscribeToSecondaryVolume() = playerSettings.secondaryVolume().collectLatest { value ->
    player?.setVolume(value)
}
