/*
 * Turns clicks inside a recommended-playlists catalog block into navigation, playback and
 * track-menu actions. Each callback gets only UI models, so it first re-reads the current domain
 * blocks through the content supplier and matches by id: the block by id, the playlist within it
 * by id, and the track by remote id against the UI id. If any lookup fails, the click is silently
 * dropped. Playback and the track menu run as coroutines on ApplicationScope, and their failures
 * are handled in onError.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.recommended.RecommendedPlaylistBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistsBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackMoreClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.action.VkOpenPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkPlaylistPlayAction
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkShowMorePlaylistListClickHandler

/**
 * content and screenTitle are functions called on every click, so lookups and titles use whatever
 * they return at click time, not values captured when the handler was built.
 */
class RecommendedPlaylistBlockClickHandler(
    private val content: () -> List<VkRecommendedPlaylistsCatalogBlock>,
    private val router: GlobalRouter,
    private val screenTitle: () -> TextResource,
) : RecommendedPlaylistBlockAdapterDelegate.ClickListener {

    private fun findBlock(
        blocks: List<VkRecommendedPlaylistsCatalogBlock>,
        blockUi: ItemRecommendedPlaylistsBlockUi
    ): VkRecommendedPlaylistsCatalogBlock? {
        // find returns the first block with a matching id, so a later block with the same id is
        // never reached.
        return blocks.find { it.id == blockUi.id }
    }

    private fun findPlaylist(
        blocks: List<VkRecommendedPlaylistsCatalogBlock>,
        blockUi: ItemRecommendedPlaylistsBlockUi,
        playlistUi: ItemRecommendedPlaylistUi
    ): VkRecommendedPlaylistsCatalogBlock.Playlist? {
        // Null when the block is absent or when no playlist in that block has the clicked id;
        // callers treat both the same way.
        return findBlock(blocks, blockUi)
            ?.playlists
            ?.find { it.id == playlistUi.id }
    }

    private fun findTrack(
        tracks: List<VkTrackRemote>,
        trackUi: ItemTrackUi,
    ): VkTrackRemote? {
        // Matches the domain track's remoteId against the UI item's uiId; a track missing from the
        // list yields null and the click is ignored.
        return tracks.find { it.remoteId == trackUi.uiId }
    }

    override fun onBlockClick(blockUi: ItemRecommendedPlaylistsBlockUi) {
        val block = findBlock(content(), blockUi) ?: return
        // A block without showAllHash has no full list to open, so the click does nothing.
        val showAllHash = block.showAllHash ?: return

        // The block's own title becomes the heading, the current screen title the subtitle, and
        // the hash selects the section to load.
        VkShowMorePlaylistListClickHandler.open(
            title = TextResource.ofText(block.title),
            subTitle = screenTitle(),
            sectionId = showAllHash,
        )
    }

    override fun onPlaylistClick(
        blockUi: ItemRecommendedPlaylistsBlockUi,
        playlistUi: ItemRecommendedPlaylistUi
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return

        VkOpenPlaylistAction.openPlaylist(
            playlistId = playlist.id,
            playlistOwnerId = playlist.ownerId,
            accessHash = playlist.accessHash,
            title = playlist.title,
            ownerName = playlist.ownerName,
        )
    }

    override fun onPlaylistPlay(
        blockUi: ItemRecommendedPlaylistsBlockUi,
        playlistUi: ItemRecommendedPlaylistUi
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return

        // Playing goes through a coroutine; a failure is printed and also shown to the user as a
        // playback error toast.
        ApplicationScope.launch {
            VkPlaylistPlayAction.playPlaylist(
                playlistId = playlist.id,
                ownerId = playlist.ownerId,
                accessHash = playlist.accessHash,
            )
        }.onError {
            printStackTrace()
            router.showToast(
                message = TextResource.fromResource(R.string.error_playback),
            )
        }
    }

    override fun onTrackMenuClick(
        blockUi: ItemRecommendedPlaylistsBlockUi,
        playlistUi: ItemRecommendedPlaylistUi,
        trackUi: ItemTrackUi,
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return
        // The track is looked up in the matched playlist's own track list, so the same UI track
        // under another playlist resolves separately.
        val track = findTrack(playlist.tracks, trackUi) ?: return

        ApplicationScope.launch {
            VkTrackMoreClickHandler.showTrackMoreDialog(
                track = track,
                isOnCache = trackUi.isLocal,
                section = VkTrackContentDialogFacade.Section.OTHER,
            )
        }.onError {
            // Unlike the playback paths, a failure to show the track menu is only printed, with no
            // toast.
            printStackTrace()
        }
    }

    override fun onTrackClick(
        blockUi: ItemRecommendedPlaylistsBlockUi,
        playlistUi: ItemRecommendedPlaylistUi,
        trackUi: ItemTrackUi,
    ) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return
        val track = findTrack(playlist.tracks, trackUi) ?: return

        ApplicationScope.launch {
            // Starts the whole playlist at the clicked track. For example, if the track is the
            // third entry in playlist.tracks, indexOf returns 2. If equal tracks repeat, indexOf
            // gives the first one's index.
            VkPlaylistPlayAction.playPlaylist(
                playlistId = playlist.id,
                ownerId = playlist.ownerId,
                accessHash = playlist.accessHash,
                trackIndexToPlay = playlist.tracks.indexOf(track),
            )
        }.onError {
            printStackTrace()
            router.showToast(
                message = TextResource.fromResource(R.string.error_playback),
            )
        }
    }
}
