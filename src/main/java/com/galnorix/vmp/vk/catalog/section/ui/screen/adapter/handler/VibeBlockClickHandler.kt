/*
 * Turns clicks on playlists inside vibe catalog blocks into VK playlist actions. On each click the
 * handler reads the current blocks from content and finds the source playlist, first by block id
 * and then by playlist id. If either lookup fails, the click does nothing. Opening and playing
 * both launch on ApplicationScope and pass the value returned by vkAccountManager.refreshSession()
 * as the owner id. Only the play path handles failures: it prints the error and shows a toast.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.vibe.VibeCatalogBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeBlockPlaylistUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeCatalogBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkVibeCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.action.VkOpenPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkPlaylistPlayAction
import kotlinx.coroutines.launch

/**
 * content is a function rather than a list, so each click matches against the blocks as they are
 * at click time, not as they were when the handler was built.
 */
internal class VibeBlockClickHandler(
    private val content: () -> List<VkVibeCatalogBlock>,
    private val router: GlobalRouter,
    private val vkAccountManager: VkAccountManager
) : VibeCatalogBlockAdapterDelegate.ClickListener {

    // Looks up the source playlist of a clicked UI item by block id and playlist id
    private fun findPlaylist(
        blocks: List<VkVibeCatalogBlock>,
        blockUi: ItemVibeCatalogBlockUi,
        playlistUi: ItemVibeBlockPlaylistUi
    ): VkVibeCatalogBlock.Playlist? {
        // If several blocks share an id, firstOrNull picks the earliest one; for example, two
        // blocks with id "a" always resolve to the first, and the same holds for playlist ids on
        // the next line.
        val block = blocks.firstOrNull { it.id == blockUi.id } ?: return null
        return block.playlists.firstOrNull { it.id == playlistUi.id }
    }

    override fun onPlaylistClick(blockUi: ItemVibeCatalogBlockUi, playlistUi: ItemVibeBlockPlaylistUi) {
        // If the block or playlist is no longer present in content(), the click is dropped without
        // any feedback.
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return
        ApplicationScope.launch {
            VkOpenPlaylistAction.openPlaylist(
                playlistId = playlist.id,
                playlistOwnerId = vkAccountManager.refreshSession(),
                accessHash = null,
                title = playlist.title,
                coverUrl = playlist.image
            )
        }
    }

    override fun onPlayClick(blockUi: ItemVibeCatalogBlockUi, playlistUi: ItemVibeBlockPlaylistUi) {
        val playlist = findPlaylist(content(), blockUi, playlistUi) ?: return
        ApplicationScope.coroutineUnit {
            VkPlaylistPlayAction.playPlaylist(
                playlistId = playlist.id,
                ownerId = vkAccountManager.refreshSession(),
                accessHash = ""
            )
        }.onError {
            // The onError block runs with the failure as its receiver, so printStackTrace() prints
            // that error before the generic error toast appears.
            printStackTrace()
            router.showToast(TextResource.fromRes(R.string.error))
        }
    }
}
