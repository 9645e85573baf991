/*
 * A one-off effect carrying the old and new positions for moving a list item.
 */
package com.galnorix.vmp.local.media.ui.screen

internal sealed interface LocalMediaScreenEffect {
    class MoveItemInList(val oldPosition: Int, val newPosition: Int) : LocalMediaScreenEffect
}
