/*
 * A list item for one radio channel, identified by uiId, whose content for diffing is judged only
 * by title and image.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.station.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class RadioChannelItemUi(
    override val uiId: String,
    val stationId: String,
    val title: String,
    val description: String?,
    val image: String?,
    val color: Int,
    val stream: String,
    val isHasOnAir: Boolean,
    val isHasHistory: Boolean
) : BaseListItem {
    override val itemId: String get() = uiId

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is RadioChannelItemUi) return false
        // Description, colour, stream and the two flags are not compared, so a change to only
        // those fields does not count as changed content.
        return title == item.title && image == item.image
    }

}
