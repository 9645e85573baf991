/*
 * Turns a VkPlaylist into the rows of the edit list: one header built from the playlist's id,
 * title, description and cover, followed by one row per track. toListItems drives the build, and
 * the two create methods can also be called on their own for single rows.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.mapper

import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.integration.model.VkPlaylist
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistHeaderUi
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi

internal class VkPlaylistToListItemsMapper() {

    fun createHeaderUi(
        playlist: VkPlaylist,
    ): VkEditPlaylistHeaderUi {
        return VkEditPlaylistHeaderUi(
            uiId = playlist.id,
            title = playlist.title,
            description = playlist.description,
            coverState = VkEditPlaylistHeaderBinder.CoverState.Image(
                playlist.cover
            )
        )
    }

    /**
     * The header always comes first; null entries in trackList are dropped and the remaining
     * tracks keep their order, so a trackList of [a, null, b] gives header, a, b.
     */
    fun toListItems(
        playlist: VkPlaylist,
    ): List<BaseListItem> = buildList {
        add(createHeaderUi(playlist = playlist))
        addAll(playlist.trackList.filterNotNull().map { createTrackItemUi(it) })
    }

    fun createTrackItemUi(
        vkTrack: VkTrack
    ): VkEditPlaylistTrackItemUi {
        // The header takes the playlist id as uiId and tracks take fullId.fullId, so the list tells
        // rows apart by these values.
        return VkEditPlaylistTrackItemUi(
            uiId = vkTrack.fullId.fullId,
            title = TitleWithSubtitleMapper.map(
                vkTrack.title,
                vkTrack.subTitle
            ),
            subTitle = vkTrack.ownerName.stringToTextResource(),
            cover = vkTrack.cover,
            explicit = vkTrack.isExplicit,
            isAdded = true
        )
    }
}
