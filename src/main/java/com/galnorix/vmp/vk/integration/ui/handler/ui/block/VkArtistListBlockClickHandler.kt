/*
 * Handles clicks inside artist list catalog blocks. A click on an artist opens that artist, and a
 * show-all click opens the block's full section. Both paths find the backing
 * VkArtistListCatalogBlock by the UI block's id in content(), which is read anew each time. A
 * missing block, artist list or artist ends the handler silently. screenTitle can be reassigned
 * and is read only when show-all is clicked, where it becomes the opened screen's subtitle.
 */
package com.galnorix.vmp.vk.integration.ui.handler.ui.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPersonBlockClickListener
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPersonBlockUi
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem
import com.galnorix.vmp.vk.integration.model.item.catalog.VkArtistListCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.VkArtistItemClickHandler

class VkArtistListBlockClickHandler(
    private val content: () -> List<VkCatalogBlock>,
    var screenTitle: (() -> TextResource)?
) : CommonPersonBlockClickListener {

    /**
     * Both id and type must match, so a block with the same id but another type gives null.
     */
    fun findArtistListBlock(blockId: String) = content()
        .find { it.id == blockId && it is VkArtistListCatalogBlock } as? VkArtistListCatalogBlock

    override fun onEvent(event: CommonPersonBlockClickListener.Event<*>) {
        // Both branches cast event.block with a plain as, so a block that is not an
        // ItemCommonPersonBlockUi throws ClassCastException.
        when (event) {
            is CommonPersonBlockClickListener.Event.PersonClick -> onPersonClick(
                blockUi = event.block as ItemCommonPersonBlockUi,
                artistUi = event.artist
            )

            is CommonPersonBlockClickListener.Event.ShowAllClick -> onShowAllClick(event.block as ItemCommonPersonBlockUi)
        }
    }

    fun onPersonClick(
        blockUi: ItemCommonPersonBlockUi,
        artistUi: ItemPersonUi
    ) {
        val block = findArtistListBlock(blockUi.id)
            ?: return
        val artistList = block.artistList
            ?: return

        // The first artist whose id equals the UI item's id is opened.
        val artist: VkArtistItem = artistList.find { it.id == artistUi.id }
            ?: return

        VkArtistItemClickHandler.handleClick(artist)
    }

    fun onShowAllClick(blockUi: ItemCommonPersonBlockUi) {
        val block = findArtistListBlock(blockUi.id)
            ?: return

        // When screenTitle is null, the subtitle is null.
        VkCatalogBlockShowMoreClickHandler.showMore(
            block = block,
            subTitle = screenTitle?.invoke()
        )
    }

}
