/*
 * Intents for reordering tracks: Start has no data, Moved carries old and new positions, and End
 * carries one final position.
 */
package com.galnorix.vmp.local.media.ui.screen

internal sealed interface LocalMediaScreenIntent {
    sealed interface TrackItemReordering : LocalMediaScreenIntent {
        data object Start : TrackItemReordering
        class Moved(val oldPosition: Int, val newPosition: Int) : TrackItemReordering
        class End(val position: Int) : TrackItemReordering
    }
}
