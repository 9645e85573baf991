/*
 * Queue screen actions; ItemMoved and ItemSwiped are plain classes carrying list positions, so two
 * instances with equal positions are not equal.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue

internal sealed interface PlayerQueueIntent {
    data object ScrollToCurrentTrack : PlayerQueueIntent
    data object ShuffleAll : PlayerQueueIntent
    class ItemMoved(val oldPosition: Int, val newPosition: Int) :
        PlayerQueueIntent

    data object ItemStartDragging : PlayerQueueIntent
    data object ItemEndDragging : PlayerQueueIntent
    class ItemSwiped(val position: Int) : PlayerQueueIntent
}
