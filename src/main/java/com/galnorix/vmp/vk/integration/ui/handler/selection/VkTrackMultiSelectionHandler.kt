/*
 * Builds the action menu for multi-selected VK tracks and runs the action the user picks.
 * dispatchSelection matches the selected UI items against remote tracks by comparing uiId with
 * remoteId, keeps the order of the track list, and stops quietly when nothing matches.
 * performAction then routes by action id to the play, queue, download, cache, uncache or playlist
 * action. Every action instance lives in the companion, so the ids handed out by buildActions are
 * the same ones performAction compares against.
 */
package com.galnorix.vmp.vk.integration.ui.handler.selection

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.R.string
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackAddToPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackCacheAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackDownloadAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackPlayAction
import kotlinx.coroutines.launch
import java.util.UUID

class VkTrackMultiSelectionHandler {
    /**
     * Decides which one of cacheAction and deleteFromCacheAction goes into a menu; a menu never
     * holds both.
     */
    enum class CacheOption {
        ADD,
        REMOVE
    }

    fun dispatchSelection(
        action: MultiSelectionAction,
        selectedItems: Collection<ItemTrackUi>,
        trackList: Collection<VkTrackRemote>
    ) {
        // ifEmpty is inline, so its return leaves dispatchSelection itself and performAction never
        // runs with an empty list.
        performAction(
            action,
            filterSelected(trackList, selectedItems)
                .ifEmpty {
                    return
                }
                .toList()
        )
    }

    fun performAction(action: MultiSelectionAction, list: List<VkTrack>) {
        // An action whose id matches none of these branches does nothing.
        when (action.id) {
            playAction.id -> VkTrackPlayAction.playNext(list)
            queueAction.id -> VkTrackPlayAction.addToQueueEnd(list)
            downloadAction.id -> VkTrackDownloadAction.downloadTracks(list)
            // cacheTracks takes only VkTrackRemote, so any other VkTrack type is dropped here;
            // lists coming from dispatchSelection are already all remote.
            cacheAction.id ->
                VkTrackCacheAction
                    .cacheTracks(
                        list
                        .filterIsInstance<VkTrackRemote>()
                    )
            deleteFromCacheAction.id -> deleteFromCache(list)
            addToPlaylistAction.id -> VkTrackAddToPlaylistAction.addTracksToPlaylist(list)
        }
    }

    private fun containsItem(collection: Collection<ItemTrackUi>, fullId: String): Boolean {
        return collection.any { it.uiId == fullId }
    }

    private fun deleteFromCache(trackList: List<VkTrack>) {
        // Builds one local item id per track from its fullId, in the same order as the list.
        val itemIds = List(trackList.size) {
            VkTrackLocalItemId(trackList[it].fullId)
        }

        // Deletion runs in a launched coroutine, so this method returns before the items are
        // actually removed.
        ApplicationScope.launch {
            val provider = LocalMediaComponentHolder.component.mediaProvider
            provider.deleteLocalMediaItems(itemIds)
        }
    }

    private fun filterSelected(
        trackList: Collection<VkTrackRemote>,
        selectedItems: Collection<ItemTrackUi>
    ) = buildList {
        // Each track is checked against every selected item. With tracks A, B, C and selected
        // uiIds for C and A, the result is [A, C]. A track that appears twice in the list is added
        // twice.
        trackList.forEach { track ->
            if (containsItem(selectedItems, track.remoteId)) {
                add(track)
            }
        }
    }

    /**
     * A capacity of 5 matches the exact count: three fixed actions, one cache action and the
     * playlist action, always in this order.
     */
    fun buildActions(cacheOption: CacheOption) = buildList(5) {
        add(playAction)
        add(queueAction)
        add(downloadAction)

        when (cacheOption) {
            CacheOption.ADD -> add(cacheAction)
            CacheOption.REMOVE -> add(deleteFromCacheAction)
        }

        add(addToPlaylistAction)
    }


    companion object {
        /**
         * A random UUID is made per class load, so ids change on every run and only compare
         * correctly within a single process.
         */
        private fun generateId() = UUID.randomUUID().toString()

        private val playAction = MultiSelectionAction(
            generateId(), R.drawable.ic_play_next, string.play_next
        )

        private val queueAction = MultiSelectionAction(
            generateId(), R.drawable.ic_queue, string.add_to_queue
        )

        private val downloadAction = MultiSelectionAction(
            generateId(), R.drawable.ic_download, string.download
        )

        private val cacheAction = MultiSelectionAction(
            generateId(), R.drawable.ic_cache, string.cache
        )

        private val deleteFromCacheAction = MultiSelectionAction(
            generateId(), R.drawable.ic_cache_delete, string.delete_from_cache
        )

        private val addToPlaylistAction = MultiSelectionAction(
            generateId(), R.drawable.ic_playlist_add, R.string.add_to_playlist
        )

        /**
         * Returns the same instance used for dispatch, so a menu built elsewhere with it still
         * reaches the playlist branch in performAction.
         */
        fun getAddToPlaylistAction() = addToPlaylistAction
    }
}
