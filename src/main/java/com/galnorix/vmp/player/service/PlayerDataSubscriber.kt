/*
 * Calls onCurrentTrackChanged for each current-track emission, suspending for as long as the flow
 * keeps emitting.
 */
package com.galnorix.vmp.player.service

import defpackage.currentTrackChanges
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished onCurrentTrackChanged when a newer track arrives.
 */
internal suspend fun MusicService.subscribeToPlayerData() = playerData.currentTrackChanges().collectLatest(::onCurrentTrackChanged)
