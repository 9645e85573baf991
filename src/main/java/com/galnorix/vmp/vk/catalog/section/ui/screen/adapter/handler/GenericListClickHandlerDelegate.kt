/*
 * Routes track-list and playlist-list block clicks to two handlers through Kotlin interface
 * delegation. By default both handlers are built over the same fixed catalog block list. A screen
 * title set later through setTextResource is pushed into both handlers.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkPlaylistListBlockClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkTrackListBlockClickHandler

internal class GenericListClickHandlerDelegate(
    private val content: List<VkCatalogBlock>,
    private val trackListBlockClickHandler: VkTrackListBlockClickHandler = VkTrackListBlockClickHandler(
        blocksProvider = { content },
        screenTitleProvider = null,
    ),
    private val playlistListBlockClickHandler: VkPlaylistListBlockClickHandler = VkPlaylistListBlockClickHandler(
        content = { content },
        screenTitle = null,
    ),
) : GenericListClickHandler,
    CommonTrackListBlockClickListener by trackListBlockClickHandler,
    CommonPlaylistListBlockClickListener by playlistListBlockClickHandler {

    private var textResource: TextResource? = null

    fun setTextResource(textResource: TextResource?) {
        this.textResource = textResource
        trackListBlockClickHandler.setScreenTitleProvider(
            provider = textResource?.let { { it } }
        )
        // The playlist handler exposes its title as a settable property, so it is assigned
        // directly and kept in step with the track handler.
        playlistListBlockClickHandler.screenTitle = textResource?.let { { it } }
    }
}
