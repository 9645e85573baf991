/*
 * Forwards every shuffle flag emitted by the content manager to onShuffleStateChanged, and drops
 * an unfinished handler when a newer flag arrives.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.player.api.isShuffleFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Отслеживание состояния shuffle для PlayerMainViewModel.
 */
internal suspend fun PlayerMainViewModel.subscribeToShuffleState() {
    contentManager.isShuffleFlow
        .collectLatest { isShuffle -> onShuffleStateChanged(isShuffle) }
}
