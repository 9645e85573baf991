/*
 * Immutable UI model of a wall post in a recycler list, holding the owner, text, counters and
 * optional image, playlist and track attachments. It is a played item and a container of local
 * items, and both roles change it only through copies. Because items is computed from
 * trackListAttachment at construction, every copy recomputes it.
 */
package com.galnorix.vmp.vk.common.wall.ui.model

import android.widget.ImageView
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.LocalContainerItemUi
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem

data class ItemVkWallPostUi(
    override val id: String,
    val ownerName: TextResource,
    val isPinned: Boolean,
    val date: TextResource,
    val contentText: TextResource?,
    val ownerImage: String,
    val likesText: LikesText,
    val viewsCountText: TextResource,
    val imageAttachConfig: ImageAttachConfig?,
    val playlistAttachment: PlaylistAttachment?,
    val trackListAttachment: List<BaseListItem> = emptyList(),
    override val state: PlayedItem.State = PlayedItem.State.STOP
) : BaseListItem, PlayedItem, LocalContainerItemUi  {

    override val itemId: String = id

    /**
     * Set once from trackListAttachment; a new list needs a copy, as withItems makes.
     */
    override val items: List<LocalItemUi> = trackListAttachment.filterIsInstance<LocalItemUi>()

    override fun hasSameContent(item: BaseListItem): Boolean {
        // All fields are compared through the data class equality, so any change in the post
        // counts as a change in content.
        return item is ItemVkWallPostUi && this == item
    }

    override fun withState(state: PlayedItem.State): PlayedItem {
        // An unchanged state returns this same instance, so no new object is made.
        if (this.state == state) return this
        return copy(state = state)
    }

    override fun withItems(uiItems: List<LocalItemUi>): LocalContainerItemUi {
        // Entries that are not also BaseListItem are dropped here. For example, three items of
        // which one is not a BaseListItem give a copy with two tracks and two items.
        return copy(trackListAttachment = uiItems.filterIsInstance<BaseListItem>())
    }

    /**
     * This is a plain class, so equality is by reference. Two posts holding separate but identical
     * configs compare unequal in hasSameContent.
     */
    class ImageAttachConfig(
        val ratio: Float = 1f,
        val row: Int,
        val column: Int,
        val items: List<ImageItem>,
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) {
        class ImageItem(
            val rowSpan: Int = 1,
            val columnSpan: Int = 1,
            val weight: Float = 1f,
            val rowWeight: Float = 1f,
            val url: String
        )
    }

    /**
     * This also uses reference equality, like ImageAttachConfig.
     */
    class PlaylistAttachment(
        val title: TextResource,
        val ownerName: TextResource,
        val playlistTypeText: TextResource,
        val cover: String?,
        val isExplicit: Boolean
    )

    /**
     * As a data class, this compares by value inside the post's equality.
     */
    data class LikesText(
        val text: TextResource,
        val textColor: ColorResource,
        val icon: DrawableResource,
        val iconTint: ColorResource
    )
}
