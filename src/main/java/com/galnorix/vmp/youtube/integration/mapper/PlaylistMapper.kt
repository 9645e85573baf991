/*
 * Builds a YouTubePlaylistItem from a plugin playlist, copying id, title, cover and year, renaming
 * isExplicit to explicit and converting the owner through ContentOwnerMapper.
 */
package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubePlaylistItem

internal object PlaylistMapper {

    fun map(playlist: ContentItem.Playlist): YouTubePlaylistItem {
        return YouTubePlaylistItem(
            id = playlist.id,
            title = playlist.title,
            owner = ContentOwnerMapper.map(playlist.owner),
            cover = playlist.cover,
            explicit = playlist.isExplicit,
            year = playlist.year
        )
    }
}
