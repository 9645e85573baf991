/*
 * Shared diff logic for track rows; each subclass supplies itemClass so GenericItemDiffCallback
 * can select it.
 */
package com.galnorix.vmp.common.ui.recycler.diffcallback

import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi

abstract class TrackListItemDiffCallback<T : ItemTrackUi> : GenericItemCallbackEntity<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.hasSameContent(newItem)
    }

    override fun getChangePayload(oldItem: T, newItem: T): Any? {
        // When only state or isFocusInAlbum changed, for example PLAY to PAUSE, the payload is the
        // new state; otherwise null forces a full rebind.
        return if (oldItem.hasSameData(newItem)) newItem.state else null
    }
}
