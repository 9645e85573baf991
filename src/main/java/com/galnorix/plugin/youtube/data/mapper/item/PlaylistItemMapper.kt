/*
 * Maps one JSON item into a playlist entry by calling the item data mappers for id, title, owner,
 * cover, year and explicit flag, while the album flag comes from the caller.
 */
package com.galnorix.plugin.youtube.data.mapper.item

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemExplicitMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemImageMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemOwnerMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemTitleMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemYearMapper
import kotlinx.serialization.json.JsonObject

object PlaylistItemMapper {

    /**
     * isAlbum is not read from the JSON. Year may be null, and none of the field reads is guarded
     * here, so one failing read aborts the whole mapping.
     */
    fun mapPlaylist(
        playlist: JsonObject,
        isAlbum: Boolean,
    ): ContentItem.Playlist {
        return ContentItem.Playlist(
            id = CommonDataMapping.getEndpointBrowseId(playlist),
            title = ItemTitleMapper.readTitle(playlist),
            owner = ItemOwnerMapper.mapOwner(playlist),
            cover = ItemImageMapper.extractThumbnailUrl(playlist),
            year = ItemYearMapper.mapYear(playlist),
            isAlbum = isAlbum,
            isExplicit = ItemExplicitMapper.isExplicit(playlist),
        )
    }

}
