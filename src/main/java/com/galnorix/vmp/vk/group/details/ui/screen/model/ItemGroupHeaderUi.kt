package com.galnorix.vmp.vk.group.details.ui.screen.model

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemGroupHeaderUi(
    val title: TextResource,
    val activity: TextResource,
    val membersCount: TextResource,
    val image: String,
    val backGroundImage: String?,
    val followButton: FollowButton,
    val openMusicButton: OpenMusicButton?,
) : BaseListItem {

    /**
     * Fixed id, so the list matches any two headers as the same item.
     */
    override val itemId: String
        get() = "ItemGroupHeaderUi"

    /**
     * The title, member count, image and follow button are compared; the follow button is a data
     * class, so equal text and icon count as unchanged.
     */
    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is ItemGroupHeaderUi) return false
        return followButton == item.followButton && title == item.title &&
            membersCount == item.membersCount && image == item.image
    }

    data class FollowButton(
        val text: TextResource,
        val icon: DrawableResource,
    )

    class OpenMusicButton(
        val title: TextResource,
        val subTitle: TextResource,
    )
}
