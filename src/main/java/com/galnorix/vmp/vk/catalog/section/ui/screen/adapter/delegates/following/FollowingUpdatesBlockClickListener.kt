/*
 * Receives user actions from a following-updates block; every callback carries the block item
 * bound at click time, and the per-entry callbacks also carry the tapped track or playlist.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.following

import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemFollowingUpdatesBlockUi

interface FollowingUpdatesBlockClickListener {
    fun onTrackLongClick(blockUi: ItemFollowingUpdatesBlockUi, trackUi: ItemTrackUi)
    fun onTrackMoreClick(blockUi: ItemFollowingUpdatesBlockUi,trackUi: ItemTrackUi)
    fun onPlaylistClick(blockUi: ItemFollowingUpdatesBlockUi,playlistUi: ItemPlaylistUi)
    fun onBlockClick(item: ItemFollowingUpdatesBlockUi)
}
