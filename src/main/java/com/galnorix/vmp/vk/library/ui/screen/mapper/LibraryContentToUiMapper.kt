/*
 * Turns a mixed collection of library items into a flat list for the library screen, in a fixed
 * order: blocks, then the cache block, then shuffle buttons, then tracks. The cache block is only
 * added on the first chunk. Its subtitle shows how many local tracks the LocalMediaProvider
 * reports. updateLocalMediaBlock rebuilds just that block with a fresh count. Both public calls
 * suspend because the count lookup suspends.
 */
package com.galnorix.vmp.vk.library.ui.screen.mapper

import com.galnorix.core.utils.text.formatGrouped
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAll
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalMediaSource
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper
import com.galnorix.vmp.vk.library.ui.R
import com.galnorix.vmp.vk.library.ui.screen.model.ItemLibraryBlockUi
import com.galnorix.vmp.common.ui.R as CommonR

internal class LibraryContentToUiMapper(
    private val localMediaProvider: LocalMediaProvider
) {

    /**
     * The returned block is built from scratch with a newly queried count, so none of the passed
     * item's fields are carried over and only its id is checked.
     */
    suspend fun updateLocalMediaBlock(cacheBlockItem: ItemLibraryBlockUi): ItemLibraryBlockUi {
        // require throws IllegalArgumentException for any other id, for example a REMOTE block
        // such as Artists.
        require(cacheBlockItem.id == BLOCK_ID_CACHE) { "Block with id ${cacheBlockItem.id} is not cache block item" }
        return createCacheBlock(trackCount = countLocalTracks())
    }

    /**
     * The output order does not depend on input order, and input of any type other than Block,
     * ShuffleAllButton or Track is dropped by the filters. Example: a first chunk with 3 blocks, 1
     * button and 20 tracks gives 3 + 1 + 1 + 20 = 25 items.
     */
    suspend operator fun invoke(
        libraryItems: Collection<VkLibraryItem>,
        isFirstChunk: Boolean
    ): List<BaseListItem> {
        // Cached counts
        val countLocalTracks = countLocalTracks()

        // Divide items
        val libraryBlocks = libraryItems.filterIsInstance<VkLibraryItem.Block>()
        // Each ShuffleAllButton becomes its own ItemCommonShuffleAll, so two buttons in the input
        // give two shuffle items.
        val libraryShuffleAllButtons = libraryItems.filterIsInstance<VkLibraryItem.ShuffleAllButton>()
        val libraryTracks = libraryItems.filterIsInstance<VkLibraryItem.Track>()

        // Mapping. And depending on where the block is located, a slightly different variation of creation will occur
        val blockItems = libraryBlocks.map { mapBlock(it) }.let { initBlocks ->
            if (isFirstChunk) initBlocks + createCacheBlock(countLocalTracks) else initBlocks
        }

        // Other items
        val shuffleItems = libraryShuffleAllButtons.map { ItemCommonShuffleAll() }
        // Tracks are unwrapped to their track payload before being mapped in one batch.
        val trackItems = VkTrackToUiMapper.mapTracks(libraryTracks.map(VkLibraryItem.Track::track))

        // Combine all items
        return buildList(
            capacity = blockItems.size + shuffleItems.size + trackItems.size
        ) {
            // blockItems already ends with the cache block when isFirstChunk is true, so the cache
            // block sits after the remote blocks and before the shuffle buttons.
            addAll(blockItems)
            addAll(shuffleItems)
            addAll(trackItems)
        }
    }

    /**
     * The count is asked for the VkTrackLocalMediaSource only, and it is asked once per call.
     */
    private suspend fun countLocalTracks(): Int {
        return localMediaProvider.getTotalCount(VkTrackLocalMediaSource)
    }

    /**
     * The when has no else branch, so a new Block subtype needs its own branch here. Every branch
     * keeps the source id and marks the block REMOTE.
     */
    private fun mapBlock(blockItem: VkLibraryItem.Block): ItemLibraryBlockUi {
        return when (blockItem) {
            is VkLibraryItem.Block.AlbumsAndPlaylists -> {
                ItemLibraryBlockUi(
                    id = blockItem.id,
                    title = TextResource.ofResId(R.string.albums_and_playlists),
                    icon = DrawableResource.ofResId(CommonR.drawable.ic_albums),
                    backgroundColor = ColorResource.fromRes(CommonR.color.albums),
                    type = ItemLibraryBlockUi.Type.REMOTE
                )
            }

            is VkLibraryItem.Block.Artists -> {
                ItemLibraryBlockUi(
                    id = blockItem.id,
                    title = TextResource.ofResId(R.string.artists),
                    icon = DrawableResource.ofResId(CommonR.drawable.ic_artists),
                    backgroundColor = ColorResource.fromRes(CommonR.color.artists),
                    type = ItemLibraryBlockUi.Type.REMOTE
                )
            }

            is VkLibraryItem.Block.Recent -> {
                ItemLibraryBlockUi(
                    id = blockItem.id,
                    title = TextResource.ofResId(R.string.recent),
                    icon = DrawableResource.ofResId(CommonR.drawable.ic_recent),
                    backgroundColor = ColorResource.fromRes(CommonR.color.recent),
                    type = ItemLibraryBlockUi.Type.REMOTE
                )
            }
        }
    }

    /**
     * The subtitle picks a plural form of the tracks_count resource by trackCount. The number
     * shown is trackCount passed through formatGrouped, with the tracks string given alongside.
     */
    private fun createCacheBlock(trackCount: Int): ItemLibraryBlockUi {
        return ItemLibraryBlockUi(
            id = BLOCK_ID_CACHE,
            title = TextResource.ofResId(R.string.cache),
            subTitle = TextResource.ofQuantity(
                quantityRes = CommonR.plurals.tracks_count,
                count = trackCount,
                TextResource.ofResId(CommonR.string.tracks),
                listOf(
                    TextResource.ofText(trackCount.formatGrouped())
                )
            ),
            icon = DrawableResource.ofResId(CommonR.drawable.ic_cache),
            backgroundColor = ColorResource.fromRes(CommonR.color.cache),
            type = ItemLibraryBlockUi.Type.CACHE
        )
    }

    companion object {
        /**
         * This fixed id is how updateLocalMediaBlock recognises the cache block, and it keeps the
         * block's itemId stable across refreshes.
         */
        private const val BLOCK_ID_CACHE = "id.block_cache"
    }

}
