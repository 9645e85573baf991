/*
 * Describes one location-path row for the list adapter: its id, its icon with tint and background
 * color, its title, an optional subtitle, an optional action icon and a stroke color. itemId
 * reuses id as the row's identity, and hasSameContent decides whether a row with that identity
 * needs to be bound again.
 */
package com.galnorix.vmp.local.media.ui.components.locationpath

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemLocationPathUi(
    val id: String,
    val icon: Icon,
    val title: TextResource,
    val subTitle: TextResource?,
    val actionIcon: DrawableResource?,
    val strokeColor: ColorResource,
) : BaseListItem {
    override val itemId: String
        get() = id

    /**
     * Icon is a plain class without its own equals, so hasSameContent compares its three fields
     * one by one instead of the Icon instances.
     */
    class Icon(
        val resource: DrawableResource,
        val tint: ColorResource,
        val backgroundTint: ColorResource,
    )

    /**
     * Id, title, subTitle, action icon, icon and strokeColor are compared. A change to any of them
     * counts as changed content.
     */
    override fun hasSameContent(item: BaseListItem): Boolean {
        return when (item) {
            is ItemLocationPathUi -> {
                // These comparisons rely on the equals of TextResource, DrawableResource and
                // ColorResource.
                itemId == item.itemId && title == item.title && actionIcon == item.actionIcon &&
                    subTitle == item.subTitle && strokeColor == item.strokeColor &&
                    icon.resource == item.icon.resource && icon.tint == item.icon.tint &&
                    icon.backgroundTint == item.icon.backgroundTint
            }

            else -> {
                // An item of any other type never counts as having the same content.
                false
            }
        }
    }
}
