package com.galnorix.vmp.vk.playlist.ui.edit.mapper

import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.integration.model.VkPlaylist
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistHeaderUi
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi

class VkPlaylistToListItemsMapper() {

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
     * The header always comes first, then the tracks in playlist order. An empty track list gives
     * a list holding just the header.
     */
    fun toListItems(
        playlist: VkPlaylist,
    ): List<BaseListItem> = buildList {
        add(createHeaderUi(playlist = playlist))
        addAll(playlist.trackList.map { createTrackItemUi(it) })
    }

    /**
     * isAdded is always true here, because every track mapped comes from the playlist itself.
     */
    fun createTrackItemUi(
        vkTrack: VkTrackRemote
    ): VkEditPlaylistTrackItemUi {
        // The header takes the playlist id as uiId and tracks take fullId.id, so the list tells
        // rows apart by these values.
        return VkEditPlaylistTrackItemUi(
            uiId = vkTrack.fullId.id,
            title = TitleWithSubtitleMapper.map(
                vkTrack.title,
                vkTrack.uri
            ),
            subTitle = vkTrack.path.stringToTextResource(),
            cover = vkTrack.url,
            explicit = vkTrack.isExplicit,
            isAdded = true
        )
    }
}
