/*
 * Maps a JSON item into a track. The title is read first because the id can fall back to it. Owner
 * and cover can be supplied by the caller, and are otherwise parsed from the item with fallbacks.
 * The videoId lookup and the lock flag both depend on whether playlistItemData is present.
 */
package com.galnorix.plugin.youtube.data.mapper.item

import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.plugin.youtube.data.content.ContentOwner
import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemDurationMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemExplicitMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemImageMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemOwnerMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemTitleMapper
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject

object TrackItemMapper {

    fun mapTrack(
        trackJson: JsonObject,
        expectedOwner: ContentOwner.Artist? = null,
        expectedCover: String? = null,
    ): ContentItem.Track {
        val title = ItemTitleMapper.readTitle(trackJson)
        val id = readTrackId(title, trackJson)

        // A caller-supplied owner wins; otherwise a parsed owner that is not an Artist is replaced
        // by an empty artist list, so the track always gets an Artist owner.
        val artist: ContentOwner.Artist = expectedOwner
            ?: ItemOwnerMapper.mapOwner(trackJson).let {
                if (it is ContentOwner.Artist) it
                else ContentOwner.Artist.ArtistList(emptyList())
            }

        // A supplied cover skips parsing; if extraction throws, for example on an empty thumbnails
        // array, the cover becomes an empty string.
        val cover: String = expectedCover ?: try {
            ItemImageMapper.extractThumbnailUrl(trackJson)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ""
        }

        return ContentItem.Track(
            id = id,
            title = title,
            owner = artist,
            cover = cover,
            duration = ItemDurationMapper.parseDuration(trackJson),
            isExplicit = ItemExplicitMapper.isExplicit(trackJson),
            isLocked = !trackJson.containsKey("playlistItemData")
        )
    }

    /**
     * Reads playlistItemData.videoId; on any failure other than cancellation it returns the
     * decimal string of title.hashCode(), so equal titles always give equal ids.
     */
    fun readTrackId(title: String, trackJson: JsonObject): String =
        try {
            trackJson.getObject("playlistItemData")
                .getString("videoId")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            title.hashCode().toString()
        }

}
