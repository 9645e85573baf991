/*
 * Events for a reorderable track list: scrolling to the current track, shuffling all, and a drag
 * that starts, moves items between positions and ends.
 */
package defpackage

sealed interface ItemDragEvent {
    data object ScrollToCurrentTrack : ItemDragEvent

    data object ShuffleAll : ItemDragEvent

    class ItemDragged(
        val position: Int,
    ) : ItemDragEvent

    data object ItemStartDragging : ItemDragEvent

    class ItemMoved(
        val oldPosition: Int,
        val newPosition: Int,
    ) : ItemDragEvent

    data object ItemEndDragging : ItemDragEvent
}
