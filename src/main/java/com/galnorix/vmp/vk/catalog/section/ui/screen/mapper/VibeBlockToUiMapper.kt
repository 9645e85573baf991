/*
 * Builds the UI item for a vibe catalog block. The id passes through, the title and subtitle
 * become literal text resources, and the nested playlists are mapped in order by
 * VibeBlockPlaylistMapper.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeCatalogBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkVibeCatalogBlock

internal object VibeBlockToUiMapper {

    fun map(vibeBlock: VkVibeCatalogBlock) = ItemVibeCatalogBlockUi(
        id = vibeBlock.id,
        title = TextResource.ofText(vibeBlock.title),
        subTitle = TextResource.ofText(vibeBlock.subTitle),
        playlists = vibeBlock.playlists.map(VibeBlockPlaylistMapper::map)
    )
}
