/*
 * Routes each request to the adapter that LocalMediaItemUiAdapterCollector picks for an item, so
 * callers never choose a media-type adapter themselves. Both selection methods pick the adapter
 * from the first item alone and pass it the whole list.
 */
package com.galnorix.vmp.local.media.ui.internal

import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapterCollector

internal class LocalMediaUiAdaptersFacadeImpl : LocalMediaUiAdaptersFacade {

    override suspend fun handleItemClick(item: LocalMediaItem, menuItemClickHandler: (LocalMediaItemUiAdapter.LocalMenuItem) -> Unit) {
        LocalMediaItemUiAdapterCollector.requireProvider(item)
            .handleLocalMenuItem(item, menuItemClickHandler)
    }

    override fun createSelectionAction(items: List<LocalMediaItem>): MultiSelectionAction? {
        // items.first() throws on an empty list, so callers must pass at least one item.
        return LocalMediaItemUiAdapterCollector.requireProvider(items.first())
            .createSelectionAction(items)
    }

    override fun performAction(action: MultiSelectionAction, items: List<LocalMediaItem>) {
        // Uses findProvider, so when it returns null the action is skipped without error.
        LocalMediaItemUiAdapterCollector.findProvider(items.first())
            ?.applySelectionAction(action, items)
    }
}
