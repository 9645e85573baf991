/*
 * Builds the three catalog-block click handlers for the search screen. All three share one content
 * supplier and an optional title provider derived from the given title. The handlers are created
 * once during construction and only handed out through the getters.
 */
package com.galnorix.vmp.vk.search.ui.screen

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkArtistListBlockClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkPlaylistListBlockClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkTrackListBlockClickHandler

internal class VkSearchScreenActionsHandler(
    content: () -> List<VkCatalogBlock>,
    screenTitle: (() -> TextResource)?
) {
    /**
     * This is computed on every read: it is null when no title was given, otherwise a new lambda
     * that formats the title when invoked, so the title is read at click time.
     */
    val screenTitleProvider: (() -> TextResource)?
        get() = screenTitle?.let { { formatTitle(it) } }

    private    val screenTitle: (() -> TextResource)?

    init {
        // This must run before the handler init blocks below, because they read
        // screenTitleProvider, which uses this property; moved later, the handlers would get a
        // null provider.
        this.screenTitle = screenTitle
    }
    private    val trackBlockClickHandler: VkTrackListBlockClickHandler

    init {
        trackBlockClickHandler = VkTrackListBlockClickHandler(content, screenTitleProvider)
    }
    private    val playlistBlockClickHandler: VkPlaylistListBlockClickHandler

    init {
        playlistBlockClickHandler = VkPlaylistListBlockClickHandler(content, screenTitleProvider)
    }
    private    val artistBlockClickHandler: VkArtistListBlockClickHandler

    init {
        artistBlockClickHandler = VkArtistListBlockClickHandler(content, screenTitleProvider)
    }

    fun getTrackBlockClickHandler() = trackBlockClickHandler
    fun getPlaylistBlockClickHandler() = playlistBlockClickHandler
    fun getArtistBlockClickHandler() = artistBlockClickHandler

    companion object {

        // Prefixes the screen title with the common string resource.
        private fun formatTitle(titleProvider: () -> TextResource): TextResource {
            return TextResource.ofFormat(
                "%s %s",
                listOf(
                    TextResource.ofResId(R.string.e),
                    titleProvider()
                )
            )
        }
    }
}
