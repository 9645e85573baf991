/*
 * Turns clicks on generated-playlist cards into actions on the matching domain playlist, either
 * opening it or playing it. Both click methods take UI items and look them up, via
 * findPlaylistInBlock, in the block list that the content lambda supplies. If nothing matches,
 * they return without doing anything. The work runs in ApplicationScope, and for each action the
 * owner id comes from the account manager's current session.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.generated.GeneratedPlaylistCatalogBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistsCatalogBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkGeneratedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.action.VkOpenPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkPlaylistPlayAction
import kotlinx.coroutines.launch

internal class GeneratedPlaylistClickHandler(
    private val content: () -> List<VkGeneratedPlaylistsCatalogBlock>,
    private val router: GlobalRouter,
    private val accountManager: VkAccountManager,
) : GeneratedPlaylistCatalogBlockAdapterDelegate.ClickListener {

    override fun onPlaylistClick(
        blockUi: ItemGeneratedPlaylistsCatalogBlockUi,
        playlistUi: ItemGeneratedPlaylistUi
    ) {
        // content() is called on each click, so the lookup sees the latest blocks rather than a
        // copy taken when the handler was built.
        val playlist = findPlaylistInBlock(content(), blockUi, playlistUi) ?: return
        ApplicationScope.launch {
            VkOpenPlaylistAction.openPlaylist(
                playlistId = playlist.id,
                playlistOwnerId = accountManager.refreshSession(),
                accessHash = null,
                coverUrl = playlist.image,
                title = playlist.subTitle,
                ownerName = playlist.title
            )
        }
    }

    override fun onPlayClick(
        blockUi: ItemGeneratedPlaylistsCatalogBlockUi,
        playlistUi: ItemGeneratedPlaylistUi
    ) {
        val playlist = findPlaylistInBlock(content(), blockUi, playlistUi) ?: return
        // Unlike onPlaylistClick, this path handles failures: the onError block prints the stack
        // trace and asks the router to show a retry toast.
        ApplicationScope.coroutineUnit {
            VkPlaylistPlayAction.playPlaylist(
                playlistId = playlist.id,
                ownerId = accountManager.refreshSession(),
                accessHash = ""
            )
        }.onError {
            printStackTrace()
            router.showToast(TextResource.fromResource(R.string.error_try_again))
        }
    }

    private fun findPlaylistInBlock(
        contentBlocks: List<VkGeneratedPlaylistsCatalogBlock>,
        uiBlock: ItemGeneratedPlaylistsCatalogBlockUi,
        uiPlaylist: ItemGeneratedPlaylistUi,
    ): VkGeneratedPlaylistsCatalogBlock.Playlist? {
        // The match runs in two steps, first the block by its itemId and then the playlist inside
        // it; a missing block ends the search with null.
        val contentBlock = findBlock(contentBlocks, uiBlock) ?: return null
        return findPlaylist(contentBlock.playlists, uiPlaylist)
    }

    private fun findPlaylist(
        contentPlaylists: List<VkGeneratedPlaylistsCatalogBlock.Playlist>,
        uiPlaylist: ItemGeneratedPlaylistUi
    ) = contentPlaylists.find { it.id == uiPlaylist.itemId }

    /**
     * find returns the first block whose id matches, so if two blocks share an id, the later one
     * is never reached.
     */
    private fun findBlock(
        contentBlocks: List<VkGeneratedPlaylistsCatalogBlock>,
        uiBlock: ItemGeneratedPlaylistsCatalogBlockUi,
    ) = contentBlocks.find { it.id == uiBlock.itemId }
}
