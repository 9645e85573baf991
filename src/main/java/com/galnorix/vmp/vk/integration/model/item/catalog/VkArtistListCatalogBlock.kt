/*
 * Paginated catalog block that holds a titled list of artist entries.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

import com.galnorix.vmp.vk.integration.model.item.VkArtistItem

class VkArtistListCatalogBlock(
    override val id: String,
    override val title: String,
    override val showAllHash: String?,
    val artistList: List<VkArtistItem>
) : VkCommonCatalogBlock
