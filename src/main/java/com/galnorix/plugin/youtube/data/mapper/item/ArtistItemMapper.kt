/*
 * Builds an artist list entry from one JSON item: id, name and image come from the shared item
 * helpers, and the subtitle is the text of the first run in flex column 1, or null when that run
 * cannot be read.
 */
package com.galnorix.plugin.youtube.data.mapper.item

import com.galnorix.core.utils.json.getString
import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.CommonMapping
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemImageMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemTitleMapper
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ArtistItemMapper {

    fun readArtistName(item: JsonObject): String? {
        return try {
            CommonMapping.getFlexColumnRuns(item, columnIndex = 1)
                .first()
                .jsonObject
                .getString("text")
        } catch (e: Exception) {
            // Cancellation is rethrown so it still propagates; any other failure, such as first()
            // throwing on an empty run list, gives a null subtitle.
            if (e is CancellationException) throw e
            null
        }

    }

    /**
     * Only the subtitle read is guarded, so an exception from any of the other three calls reaches
     * the caller.
     */
    fun mapArtist(item: JsonObject): ContentItem.Artist {
        return ContentItem.Artist(
            id = CommonDataMapping.getEndpointBrowseId(item),
            name = ItemTitleMapper.readTitle(item),
            subtitle = readArtistName(item),
            image = ItemImageMapper.extractThumbnailUrl(item)
        )
    }

}
