/*
 * Bundles the three VK block click handlers an artist page needs. All three read the same content
 * and title suppliers.
 */
package com.galnorix.vmp.vk.artist.ui.screen.handler

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkArtistListBlockClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkPlaylistListBlockClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkTrackListBlockClickHandler

class VkArtistPageActionHandler(
    content: () -> List<VkCatalogBlock>,
    screenTitle: (() -> TextResource)?
) {

    /**
     * content and screenTitle are passed as functions rather than values. A handler can then read
     * the page's blocks and title when it runs, instead of when it was built.
     */
    val trackBlockHandler = VkTrackListBlockClickHandler(content, screenTitle)
    val playlistBlockHandler = VkPlaylistListBlockClickHandler(content, screenTitle)
    val artistBlockHandler = VkArtistListBlockClickHandler(content, screenTitle)
}
