/*
 * Maps one playlist of a vibe catalog block to its UI item. The id and image are kept, and the
 * title becomes a literal text resource.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeBlockPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkVibeCatalogBlock

internal object VibeBlockPlaylistMapper {

    /**
     * VibeBlockToUiMapper calls this once for each playlist in the block.
     */
    fun map(vibePlaylist: VkVibeCatalogBlock.Playlist) = ItemVibeBlockPlaylistUi(
        id = vibePlaylist.id,
        title = TextResource.ofText(vibePlaylist.title),
        image = vibePlaylist.image
    )
}
