/*
 * Defines the player list item for a radio channel; both id and itemId mirror uiId. equals and
 * hashCode use uiId alone, while hasSameContent compares the shown fields plus playback state. A
 * state change made through withState therefore keeps the same identity but gives different
 * content.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem

data class RadioChannelPlayerItemUI(
    override val uiId: String,
    val name: String,
    val stationName: String,
    val image: String?,
    override val state: PlayedItem.State = PlayedItem.State.STOP
) : BaseListItem, PlayedItem {

    override val id: String = uiId

    override val itemId: String
        get() = uiId

    override fun withState(state: PlayedItem.State): PlayedItem {
        // Returns this same instance when the state is unchanged, otherwise a copy.
        return if (this.state == state) this else copy(state = state)
    }

    /**
     * Compares only the displayed fields, ignoring uiId and state; any other item type gives
     * false.
     */
    fun hasSameFields(item: BaseListItem): Boolean {
        if (item !is RadioChannelPlayerItemUI) return false
        return name == item.name && stationName == item.stationName && image == item.image
    }

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is RadioChannelPlayerItemUI) return false
        // Example: two items with the same uiId, one in STOP and one in another state, are equal,
        // yet hasSameContent returns false.
        return hasSameFields(item) && state == item.state
    }

    // Identity is defined by uiId only; the other fields are compared in hasSameFields.
    override fun equals(other: Any?): Boolean {
        if (other !is RadioChannelPlayerItemUI) return false
        return uiId == other.uiId
    }

    override fun hashCode(): Int {
        // Hashes only uiId, which keeps it consistent with equals.
        return java.util.Objects.hash(uiId)
    }
}
