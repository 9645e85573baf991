/*
 * Content block of track rows that can also carry a play state and have its rows replaced. It
 * overrides the base properties so data class copy and equality cover them. Each change returns a
 * new instance rather than changing the row in place.
 */
package com.galnorix.vmp.common.ui.recycler.items.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.LocalContainerItemUi
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.items.haveSameContents

data class ItemCommonTrackListBlockUi(
    override val id: String,
    override val title: TextResource,
    override val hasMore: Boolean,
    override val state: PlayedItem.State = PlayedItem.State.STOP,
    val trackList: List<ItemTrackUi>
) : ItemCommonContentBlockUi(
    id = id,
    title = title,
    hasMore = hasMore
), PlayedItem, LocalContainerItemUi {
    /**
     * Exposes the tracks as the container items that withItems replaces.
     */
    override val items: List<ItemTrackUi>
        get() = trackList

    /**
     * Same value as id, read once at construction.
     */
    val containerId: String = id

    /**
     * Returns this same instance when the state is unchanged, so callers can spot a no-op by
     * reference; otherwise it returns a copy with only state replaced.
     */
    override fun withState(state: PlayedItem.State): PlayedItem {
        return if (this.state == state) this else copy(state = state)
    }

    @Suppress("UNCHECKED_CAST")
    override fun withItems(uiItems: List<LocalItemUi>): LocalContainerItemUi {
        // The cast is unchecked: the items must be track rows.
        return copy(trackList = uiItems as List<ItemTrackUi>)
    }

    /**
     * Compares only title and track rows; hasMore and state are left out of this check.
     */
    override fun hasSameContent(item: BaseListItem): Boolean {
        return item is ItemCommonTrackListBlockUi &&
                title == item.title &&
                items.haveSameContents(item.items)
    }
}
