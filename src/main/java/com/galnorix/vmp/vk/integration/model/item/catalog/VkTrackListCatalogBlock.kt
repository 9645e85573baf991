/*
 * Paginated catalog block that holds a titled list of tracks; its constructor takes showAllHash
 * before title.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

class VkTrackListCatalogBlock(
    override val id: String,
    override val showAllHash: String?,
    override val title: String,
    val trackList: List<VkTrackRemote>
) : VkCommonCatalogBlock
