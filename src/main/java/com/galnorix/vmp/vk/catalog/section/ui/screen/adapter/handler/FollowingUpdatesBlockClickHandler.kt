/*
 * Handles clicks inside a following-updates catalog block. Each entry point first maps the UI
 * block back to the domain VkFollowingUpdatesCatalogBlock in contentBlocks by id, then finds the
 * clicked playlist or track inside that block's content. If either lookup fails, the click does
 * nothing. Content is either a playlist list or a track list, so a track action on playlist
 * content and a playlist action on track content are silently dropped. Playlist clicks and long
 * track presses go to shared item handlers, the more-options action runs in a coroutine, and a
 * click on the block itself opens its owner's screen through the router.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.following.FollowingUpdatesBlockClickListener
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemFollowingUpdatesBlockUi
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkFollowingUpdatesCatalogBlock
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistItemClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackItemClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackMoreClickHandler
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection
import com.galnorix.vmp.vk.navigation.person.VkProfileMusicDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FollowingUpdatesBlockClickHandler(
    private val contentBlocks: List<VkCatalogBlock>,
    private val router: GlobalRouter
): FollowingUpdatesBlockClickListener {
    /**
     * Used only by onTrackMoreClick, to run the more-options dialog call on the Default dispatcher
     * without holding up the click.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Matches the domain block's id against the UI block's itemId. A null result means
     * contentBlocks has no such following-updates block, and every caller then returns early.
     */
    private fun findFollowingBlock(blockUi: ItemFollowingUpdatesBlockUi): VkFollowingUpdatesCatalogBlock? {
        return contentBlocks
            .filterIsInstance<VkFollowingUpdatesCatalogBlock>()
            .find { it.id == blockUi.itemId }
    }

    private fun findPlaylistItem(
        content: VkFollowingUpdatesCatalogBlock.Content,
        playlistUi: ItemPlaylistUi,
    ): VkPlaylistItem? {
        // Playlists exist only in PlaylistList content and are matched by compositeId against the
        // UI uiId; TrackList content always yields null.
        return when(content) {
            is VkFollowingUpdatesCatalogBlock.Content.PlaylistList -> {
                content.list.find { it.compositeId == playlistUi.uiId }
            }
            is VkFollowingUpdatesCatalogBlock.Content.TrackList -> null
        }
    }

    /**
     * The resolved domain playlist goes straight to VkPlaylistItemClickHandler; no router call is
     * made here.
     */
    override fun onPlaylistClick(blockUi: ItemFollowingUpdatesBlockUi, playlistUi: ItemPlaylistUi) {
        val block = findFollowingBlock(blockUi) ?: return
        val item = findPlaylistItem(block.content, playlistUi) ?: return
        VkPlaylistItemClickHandler.handleClick(
            playlist = item
        )
    }

    private fun findTrackRemote(
        content: VkFollowingUpdatesCatalogBlock.Content,
        trackUi: ItemTrackUi,
    ): VkTrackRemote? {
        // Tracks exist only in TrackList content and are matched by the remoteId extension against
        // the UI uiId; PlaylistList content always yields null.
        return when(content) {
            is VkFollowingUpdatesCatalogBlock.Content.PlaylistList -> null
            is VkFollowingUpdatesCatalogBlock.Content.TrackList -> {
                content.list.find { it.remoteId == trackUi.uiId }
            }
        }
    }

    override fun onTrackMoreClick(blockUi: ItemFollowingUpdatesBlockUi, trackUi: ItemTrackUi) {
        val block = findFollowingBlock(blockUi) ?: return
        val trackRemote = findTrackRemote(block.content, trackUi) ?: return

        // The dialog call runs in a coroutine, so the click handler returns before it finishes.
        // The cached flag comes from the UI item, and every track from this block is shown with
        // the OTHER section.
        scope.launch {
            VkTrackMoreClickHandler.showTrackMoreDialog(
                track = trackRemote,
                isOnCache = trackUi.isLocal,
                section = VkTrackContentDialogFacade.Section.OTHER
            )
        }
    }

    /**
     * A click on the block as a whole, not on one of its entries, opens the screen of the owner
     * named in the block header.
     */
    override fun onBlockClick(
        item: ItemFollowingUpdatesBlockUi
    ) {
        val block = findFollowingBlock(blockUi = item) ?: return
        openOwnerScreen(header = block.header)
    }

    private fun openOwnerScreen(
        header: VkFollowingUpdatesCatalogBlock.Header,
    ) {
        // For ARTIST, the header ownerId is used as the artist id. For PERSON, that profile's
        // music screen opens with ownerId and ownerName.
        when(header.type) {
            VkFollowingUpdatesCatalogBlock.OwnerType.ARTIST -> {
                router.navigateTo(
                    VkArtistScreenDirection(artistId = header.ownerId)
                )
            }
            VkFollowingUpdatesCatalogBlock.OwnerType.PERSON -> {
                router.navigateTo(
                    VkProfileMusicDirection(
                        profileId = header.ownerId,
                        name = header.ownerName
                    )
                )
            }
        }
    }

    override fun onTrackLongClick(
        blockUi: ItemFollowingUpdatesBlockUi,
        trackUi: ItemTrackUi
    ) {
        val block  = findFollowingBlock(blockUi) ?: return

        // A long press on playlist content does nothing. On track content, the pressed track is
        // handed to VkTrackItemClickHandler together with the block's whole track list, so the
        // handler sees the surrounding tracks and not only the pressed one.
        when(val content = block.content) {
            is VkFollowingUpdatesCatalogBlock.Content.PlaylistList -> {
                return
            }
            is VkFollowingUpdatesCatalogBlock.Content.TrackList -> {
                val trackRemote = findTrackRemote(content = content, trackUi = trackUi) ?: return
                VkTrackItemClickHandler.handleClick(
                    track = trackRemote,
                    isOnCache = trackUi.isLocal,
                    trackList = content.list
                )
            }
        }
    }

}
