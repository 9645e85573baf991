/*
 * Maps one generated playlist into its list item, keeping the id and image as they are and
 * wrapping the title and subtitle as plain text resources. GeneratedPlaylistsBlockToUiMapper calls
 * this for each playlist in a block.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkGeneratedPlaylistsCatalogBlock

object GeneratedPlaylistMapper {

    fun mapPlaylist(playlist: VkGeneratedPlaylistsCatalogBlock.Playlist): ItemGeneratedPlaylistUi {
        return ItemGeneratedPlaylistUi(
            id = playlist.id,
            title = TextResource.ofText(playlist.title),
            subTitle = TextResource.ofText(playlist.subTitle),
            image = playlist.image
        )
    }
}
