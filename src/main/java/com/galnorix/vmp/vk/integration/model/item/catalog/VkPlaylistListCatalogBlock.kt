/*
 * Paginated catalog block that holds a titled list of playlist entries; its constructor takes
 * showAllHash before title.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

class VkPlaylistListCatalogBlock(
    override val id: String,
    override val showAllHash: String?,
    override val title: String,
    val playlistList: List<VkPlaylistItem>
) : VkCommonCatalogBlock
