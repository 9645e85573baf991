/*
 * Finds an item's thumbnail URL: it picks the thumbnail or thumbnailRenderer object, enters its
 * musicThumbnailRenderer, and takes the url of the last entry in thumbnails.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import kotlinx.serialization.json.JsonObject

object ItemImageMapper {

    fun extractThumbnailUrl(item: JsonObject): String {
        return extractLargestThumbnailUrl(
            item.thumbnail.getObject("musicThumbnailRenderer")
        )
    }

    fun extractLargestThumbnailUrl(musicThumbnailRenderer: JsonObject): String {
        val thumbnails = musicThumbnailRenderer.getObject("thumbnail")
            .getArrayOrDefault("thumbnails")
        // An empty array gives index -1 and throws, and a non-object entry fails the cast; callers
        // like TrackItemMapper catch this.
        return (thumbnails[thumbnails.size - 1] as JsonObject)
            .getString("url")
    }

    /**
     * The thumbnail key is preferred whenever present; thumbnailRenderer is read only when it is
     * missing.
     */
    private val JsonObject.thumbnail: JsonObject
        get() =
            if (containsKey("thumbnail")) getObject("thumbnail")
            else getObject("thumbnailRenderer")

}
