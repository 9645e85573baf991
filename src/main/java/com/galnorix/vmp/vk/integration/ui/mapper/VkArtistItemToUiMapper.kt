/*
 * Converts an artist item into the shared person list item, copying id, name and cover unchanged.
 */
package com.galnorix.vmp.vk.integration.ui.mapper

import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem

object VkArtistItemToUiMapper {

    fun mapArtistItem(artistItem: VkArtistItem) = ItemPersonUi(
        id = artistItem.id,
        name = artistItem.name,
        cover = artistItem.cover
    )
}
