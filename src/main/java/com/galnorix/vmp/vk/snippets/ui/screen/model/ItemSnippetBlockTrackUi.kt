/*
 * Holds one track row of a snippet block as an immutable list item that also carries a playback
 * state. Its list identity comes from uiId, state changes go through withState, and hasSameContent
 * decides whether two rows show the same thing.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem

data class ItemSnippetBlockTrackUi(
    override val uiId: String,
    val trackId: String,
    val title: TextResource,
    val ownerName: TextResource,
    val cover: String?,
    val isAdded: Boolean,
    override val state: PlayedItem.State = PlayedItem.State.PAUSE
) : BaseListItem, PlayedItem {
    override val itemId: String get() = uiId

    // Captured once at construction from uiId
    override val id: String = uiId


    /**
     * Returns this same instance when the state is unchanged.
     */
    override fun withState(state: PlayedItem.State): PlayedItem {
        return if (this.state == state) this else copy(state = state)

    }

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is ItemSnippetBlockTrackUi) return false

        // Only the shown fields and state are compared; uiId and trackId are left out, so two rows
        // that differ only in trackId count as the same content.
        return this.title == item.title
                && this.ownerName == item.ownerName
                && this.cover == item.cover
                && this.state == item.state
                && this.isAdded == item.isAdded
    }
}
