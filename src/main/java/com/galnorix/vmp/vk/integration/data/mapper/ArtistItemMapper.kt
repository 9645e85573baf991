/*
 * Copies a plugin artist item's id, name and cover unchanged into the integration-layer artist
 * item.
 */
package com.galnorix.vmp.vk.integration.data.mapper

import com.galnorix.vmp.plugin.vk.data.model.content.ArtistItem
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem

internal object ArtistItemMapper {
    fun map(artistItem: ArtistItem) = VkArtistItem(
        id = artistItem.id,
        name = artistItem.name,
        cover = artistItem.cover,
    )
}
