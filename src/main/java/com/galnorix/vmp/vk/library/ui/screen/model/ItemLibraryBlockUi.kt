/*
 * Describes one tile on the library screen: an id, title, optional subtitle, icon, background
 * color, and a type that separates remote blocks from the local cache block. itemId supplies
 * identity and hasSameContent compares what the tile shows.
 */
package com.galnorix.vmp.vk.library.ui.screen.model

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemLibraryBlockUi(
    val id: String,
    val title: TextResource,
    val subTitle: TextResource? = null,
    val icon: DrawableResource,
    val backgroundColor: ColorResource,
    val type: Type
) : BaseListItem {

    enum class Type {
        REMOTE,
        CACHE
    }

    override val itemId: String
        get() = id

    /**
     * id and type are not compared. Blocks that differ only in type count as the same content, and
     * two null subtitles count as equal.
     */
    override fun hasSameContent(item: BaseListItem): Boolean = item is ItemLibraryBlockUi
            && title == item.title
            && subTitle == item.subTitle
            && icon == item.icon
            && backgroundColor == item.backgroundColor
}
