/*
 * Commands for the queue list view: move an item between two positions, or scroll to a position.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue

sealed interface PlayerQueueSideEffect {
    class MoveItemInList(
        val oldPosition: Int,
        val newPosition: Int
    ) : PlayerQueueSideEffect

    class ScrollToPosition(
        val position: Int
    ) : PlayerQueueSideEffect
}
