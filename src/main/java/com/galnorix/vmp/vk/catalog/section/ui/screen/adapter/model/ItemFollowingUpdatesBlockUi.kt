/*
 * UI model for one update from a followed owner. It holds the owner's name, an optional owner
 * image and the update time, and its content is either a playlist list or a track list.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi

class ItemFollowingUpdatesBlockUi(
    val id: String,
    val ownerName: TextResource,
    val updateTime: TextResource,
    val ownerImage: String?,
    val content: Content
) : BaseListItem {
    override val itemId: String
        get() = id

    /**
     * Content is sealed, so a when over it is exhaustive once it covers PlaylistList and
     * TrackList.
     */
    sealed interface Content {
        class PlaylistList(val list: List<ItemPlaylistUi>) : Content
        class TrackList(val list: List<ItemTrackUi>) : Content
    }
}
