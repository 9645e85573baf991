/*
 * Holds one track row for recycler lists as an immutable data class built on the shared
 * ItemTrackUi base. The four with* methods each handle one field: move icon, local flag, playback
 * state or selection. Each returns the same instance when the requested value already matches, and
 * otherwise returns a copy with only that field changed. playedId is the only constructor value
 * not forwarded to the base.
 */
package com.galnorix.vmp.vk.integration.ui.model

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.recycler.items.MovableItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.items.SelectableItem

/**
 * The base constructor takes its arguments by position, and their order differs from this
 * declaration: showMoveIcon comes before state and isSelected. Reordering either list must keep
 * the two aligned. state, isSelected and showMoveIcon default to STOP, false and false.
 */
data class VkItemTrackUi(
    override val id: String,
    override val uiId: String,
    val playedId: String,
    override val title: SpannableStringResource,
    override val ownerName: TextResource,
    override val duration: String,
    override val cover: ItemTrackUi.Cover,
    override val isExplicit: Boolean,
    override val isDisabled: Boolean,
    override val chartInfo: ItemTrackUi.ChartInfoUi?,
    override val isFocusInAlbum: Boolean,
    override val state: PlayedItem.State = PlayedItem.State.STOP,
    override val isSelected: Boolean = false,
    override val showMoveIcon: Boolean = false,
    override val isLocal: Boolean,
) : ItemTrackUi(
    id,
    uiId,
    title,
    ownerName,
    duration,
    cover,
    isExplicit,
    isDisabled,
    chartInfo,
    isFocusInAlbum,
    showMoveIcon,
    state,
    isSelected,
    isLocal,
) {

    @Suppress("UNCHECKED_CAST")
    override fun withShown(isShown: Boolean): MovableItem {
        // Example: an item with showMoveIcon false given isShown true becomes a copy with true,
        // while given false it returns itself unchanged.
        return (if (showMoveIcon == isShown) {
            this
        } else {
            copy(showMoveIcon = isShown)
        })
    }
    @Suppress("UNCHECKED_CAST")
    override fun withLocal(isLocal: Boolean): LocalItemUi {
        // this.isLocal is the field and the bare isLocal is the parameter that shadows it, so the
        // qualifier is what makes this comparison meaningful.
        return (if (this.isLocal == isLocal) {
            this
        } else {
            copy(isLocal = isLocal)
        })
    }
    @Suppress("UNCHECKED_CAST")
    override fun withState(state: PlayedItem.State): PlayedItem {
        return (if (this.state == state) {
            this
        } else {
            // copy keeps every other field, playedId included, and changes only state.
            copy(state = state)
        })
    }
    @Suppress("UNCHECKED_CAST")
    override fun withSelected(isSelected: Boolean): SelectableItem {
        return (if (this.isSelected == isSelected) {
            this
        } else {
            copy(isSelected = isSelected)
        })
    }

    // Equality is left to the base item rather than the generated data class version
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * hashCode follows equals to the base class so that equal items also hash alike.
     */
    override fun hashCode(): Int = super.hashCode()
}
