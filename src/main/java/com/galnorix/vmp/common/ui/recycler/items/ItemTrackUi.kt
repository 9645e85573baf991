/*
 * Track row model shared by the track list callbacks, with uiId as its identity. Content is split
 * into hasSameData, which leaves out playback state, and state itself, so
 * TrackListItemDiffCallback can send just the new state as a payload. equals and hashCode follow
 * uiId alone, so two tracks with different titles but the same uiId are equal in sets and maps.
 * Cover is either a numbered position or an image URL.
 */
package com.galnorix.vmp.common.ui.recycler.items

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

abstract class ItemTrackUi(
    override val id: String,
    override val uiId: String,
    open val title: SpannableStringResource,
    open val ownerName: TextResource,
    open val duration: String,
    open val cover: Cover,
    open val isExplicit: Boolean,
    open val isDisabled: Boolean,
    open val chartInfo: ChartInfoUi?,
    open val isFocusInAlbum: Boolean,
    open val showMoveIcon: Boolean = false,
    override val state: PlayedItem.State = PlayedItem.State.STOP,
    override val isSelected: Boolean = false,
    open val isLocal: Boolean,
) : BlockListItem, PlayedItem, SelectableItem, LocalItemUi, MovableItem, Cloneable {

    override val itemId: String
        get() = uiId

    /**
     * Excludes state and isFocusInAlbum. Because isSelected is included, a
     * selection change yields a full rebind instead of a state payload.
     */
    fun hasSameData(item: ItemTrackUi): Boolean {
        // Chart info is compared field by field through safe calls. Two null chartInfo values
        // therefore match, while a null compared with a chart holding values does not.
        return uiId == item.uiId
                && title == item.title
                && ownerName == item.ownerName
                && duration == item.duration
                && cover == item.cover
                && isLocal == item.isLocal
                && isDisabled == item.isDisabled
                && isSelected == item.isSelected
                && showMoveIcon == item.showMoveIcon
                && isExplicit == item.isExplicit
                && chartInfo?.positionText == item.chartInfo?.positionText
                && chartInfo?.icon == item.chartInfo?.icon
                && chartInfo?.color == item.chartInfo?.color
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the copy shares its property objects with the
        // original.
        return super<Cloneable>.clone()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ItemTrackUi) return false
        // Equality ignores every field except uiId, which keeps it consistent with hashCode.
        return other.uiId == uiId
    }

    override fun hashCode(): Int {
        return uiId.hashCode()
    }

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is ItemTrackUi) return false
        // Same content needs both equal data and equal state, so a difference of PLAY versus PAUSE
        // alone makes this false.
        return hasSameData(item) && this.state == item.state
    }

    sealed interface Cover {
        data class Position(val position: Int) : Cover
        data class Image(val url: String?) : Cover
    }

    class ChartInfoUi(
        val positionText: String,
        val icon: Int,
        val color: ColorResource
    )
}
