package com.galnorix.vmp.local.media.ui.internal

import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter

/**
 * Facade over the [LocalMediaItemUiAdapterCollector] adapters.
 *  Callers do not require knowledge of specific media types.
 * */
interface LocalMediaUiAdaptersFacade {
    /**
     * The adapter matching the item handles the click and receives onItemClicked.
     */
    suspend fun handleItemClick(item: LocalMediaItem, menuItemClickHandler: (LocalMediaItemUiAdapter.LocalMenuItem) -> Unit)

    /**
     * Null means the chosen adapter offers no action for these items.
     */
    fun createSelectionAction(items: List<LocalMediaItem>): MultiSelectionAction?

    fun performAction(action: MultiSelectionAction, items: List<LocalMediaItem>)
}
