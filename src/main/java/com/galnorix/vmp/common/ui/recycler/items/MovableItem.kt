/*
 * Implemented by ItemTrackUi, whose showMoveIcon flag hasSameData includes in its comparison.
 */
package com.galnorix.vmp.common.ui.recycler.items

interface MovableItem {
    fun withShown(isShown: Boolean): MovableItem
}
