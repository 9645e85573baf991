/*
 * Turns one shelf of browse JSON into a titled ContentBlock of typed items. The block's type is
 * found once by ContentTypeDetector, and every entry of "contents" is then mapped with that same
 * type through the per-type item mappers. Entries that fail to map are left out, so a block can
 * come back with fewer items than the JSON held, or none.
 */
package com.galnorix.plugin.youtube.data.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getFirstObject
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.plugin.youtube.data.content.ContentBlock
import com.galnorix.plugin.youtube.data.content.ContentType
import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.plugin.youtube.data.mapper.item.ArtistItemMapper
import com.galnorix.plugin.youtube.data.mapper.item.PlaylistItemMapper
import com.galnorix.plugin.youtube.data.mapper.item.TrackItemMapper
import com.galnorix.plugin.youtube.data.mapper.item.UserProfileItemMapper
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ContentBlockMapper {


    /**
     * Маппинг [ContentItem] по заданному типу
     */
    fun mapContentItem(contentItem: JsonObject, contentType: ContentType): ContentItem? {
        // Any exception from an item mapper is printed and turned into null, so one malformed
        // entry is dropped instead of failing the whole block.
        try {
            // Types without a branch here, such as VIDEO, always give null, so their blocks end up
            // with an empty content list.
            return when (contentType) {
                ContentType.TRACK -> TrackItemMapper.mapTrack(contentItem)

                ContentType.PLAYLIST,
                ContentType.ALBUM -> PlaylistItemMapper.mapPlaylist(
                    playlist = contentItem,
                    isAlbum = contentType == ContentType.ALBUM
                )

                ContentType.ARTIST -> ArtistItemMapper.mapArtist(contentItem)

                ContentType.USER_PROFILE -> UserProfileItemMapper.mapUserProfile(contentItem)

                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Маппинг [ContentBlock] из json-блока [name]
     */
    fun mapContentBlock(item: JsonObject, name: String): ContentBlock<ContentItem>? {
        // The block title is the text of the first run of "title".
        val title = run {
            val titleObj = item.getObject("title")
            val titleRuns = titleObj.getArrayOrDefault("runs")
            (titleRuns.getObject(0)).getString("text")
        }

        // No detectable type means the whole block is skipped by returning null.
        val contentType = ContentTypeDetector.detectContentType(item, name)
            ?: return null

        val contentsArray = item.getArrayOrDefault("contents")

        val contents = mutableListOf<ContentItem>()
        for (content in contentsArray) {
            // Each entry wraps its renderer in a single-key object, and getFirstObject unwraps it
            // before mapping.
            val contentItem = content.jsonObject.getFirstObject()
            mapContentItem(contentItem, contentType)?.let {
                contents.add(it)
            }
        }

        // showMoreEndpoint is always null from this mapper.
        return ContentBlock(
            title = title,
            contentType = contentType,
            content = contents,
            showMoreEndpoint = null,
        )
    }
}
