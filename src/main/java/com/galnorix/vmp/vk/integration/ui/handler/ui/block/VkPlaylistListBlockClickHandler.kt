/*
 * Handles clicks inside playlist list catalog blocks, in the same way as the artist block handler.
 * A show-all click opens the block's section, and a playlist click passes the clicked item on for
 * handling. Each path finds the backing VkPlaylistListCatalogBlock by the UI block's id in
 * content(), read anew per click, and stops silently when the block or its playlist list is
 * missing. screenTitle can be reassigned and is read only for show-all, where it becomes the
 * subtitle.
 */
package com.galnorix.vmp.vk.integration.ui.handler.ui.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkPlaylistListCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.ui.items.VkPlaylistUiClickHandler

class VkPlaylistListBlockClickHandler(
    private val content: () -> List<VkCatalogBlock>,
    var screenTitle: (() -> TextResource)?
) : CommonPlaylistListBlockClickListener {

    /**
     * The type check sits in the predicate, so a block with the same id but another type is
     * skipped, and the as? cast never fails.
     */
    fun findPlaylistListBlock(blockId: String) =
        content().find {
            it.id == blockId && it is VkPlaylistListCatalogBlock
        } as? VkPlaylistListCatalogBlock

    override fun onEvent(event: CommonPlaylistListBlockClickListener.Event) {
        when (event) {
            is CommonPlaylistListBlockClickListener.Event.ShowAllClick -> {
                onShowAllClick(event.block)
            }

            is CommonPlaylistListBlockClickListener.Event.PlaylistClick -> {
                onPlaylistClick(event.playlist, event.block)
            }
        }
    }

    fun onShowAllClick(blockUi: ItemCommonContentBlockUi) {
        val block = findPlaylistListBlock(blockUi.id)
            ?: return

        VkCatalogBlockShowMoreClickHandler.showMore(
            block = block,
            subTitle = screenTitle?.invoke()
        )
    }

    fun onPlaylistClick(playlistUi: ItemPlaylistUi, blockUi: ItemCommonContentBlockUi) {
        val block = findPlaylistListBlock(blockUi.id)
            ?: return
        // playlistList is nullable, and a null list ends the click with no effect.
        val playlistList = block.playlistList
            ?: return

        // No playlist is resolved here; the clicked UI item goes on together with the block's
        // whole playlist list.
        VkPlaylistUiClickHandler.handlePlaylistClick(playlistUi, playlistList)
    }
}
