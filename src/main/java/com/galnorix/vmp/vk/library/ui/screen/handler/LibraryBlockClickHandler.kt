/*
 * Turns a click on a library block into navigation. Cache blocks open local media. Remote blocks
 * are looked up by id in the current content, which is read through the lambda on each click, and
 * are sent by their Block subtype to a track, playlist or artist list screen. The clicked block's
 * title is passed along.
 */
package com.galnorix.vmp.vk.library.ui.screen.handler

import com.galnorix.vmp.common.navigation.navigation.LocalMediaScreenDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem
import com.galnorix.vmp.vk.library.ui.screen.model.ItemLibraryBlockUi
import com.galnorix.vmp.vk.navigation.artist.VkArtistListScreenDirection
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistListScreenDirection
import com.galnorix.vmp.vk.navigation.track.VkTrackListDirection

class LibraryBlockClickHandler(
    private val router: GlobalRouter,
    private val content: () -> List<VkLibraryItem>
) {
    fun onBlockClick(blockUi: ItemLibraryBlockUi) {
        when (blockUi.type) {
            ItemLibraryBlockUi.Type.CACHE -> openLocalMedia()
            ItemLibraryBlockUi.Type.REMOTE -> openRemoteBlock(blockUi)
        }
    }

    fun openLocalMedia() = router.navigateTo(
        LocalMediaScreenDirection
    )

    fun openRemoteBlock(blockUi: ItemLibraryBlockUi) {
        // first throws NoSuchElementException when no Block in the content has the clicked id, so
        // the UI block must come from the same content that the lambda returns.
        val block = content().first {
            it is VkLibraryItem.Block && it.id == blockUi.id
        } as VkLibraryItem.Block

        // Every branch passes block.id as the section id and blockUi.title as the title. Playlist
        // and artist sections get no subtitle.
        when (block) {
            is VkLibraryItem.Block.Recent -> router.navigateTo(
                VkTrackListDirection(
                    title = blockUi.title,
                    sectionId = block.id
                )
            )

            is VkLibraryItem.Block.AlbumsAndPlaylists -> router.navigateTo(
                VkPlaylistListScreenDirection.Section(
                    title = blockUi.title,
                    subTitle = null,
                    sectionId = block.id
                )
            )

            is VkLibraryItem.Block.Artists -> router.navigateTo(
                VkArtistListScreenDirection.Section(
                    title = blockUi.title,
                    subTitle = null,
                    sectionId = block.id
                )
            )
        }
    }
}
