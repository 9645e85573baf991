/*
 * Turns a library page response into a flat list of library items. Catalog blocks come from HTML
 * in the first element of the first array, and tracks come from TrackListMapper over the whole
 * response. The result holds the blocks first, then an optional shuffle button, then the tracks.
 */
package com.galnorix.vmp.plugin.vk.data.api.library.mapper

import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryItem
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackListMapper
import kotlinx.serialization.json.JsonArray
import org.jsoup.Jsoup

object LibraryPageMapper {
    /**
     * Maps a CSS class to the Block subtype built from that element's data-id; iteration follows
     * this map's insertion order.
     */
    private val blockFactories = mapOf<String, (String) -> LibraryItem.Block>(
        "CatalogBlock__recent_audios" to LibraryItem.Block::Recent,
        "CatalogBlock__my_playlists" to LibraryItem.Block::AlbumsAndPlaylists,
        "CatalogBlock__my_artists" to LibraryItem.Block::Artists
    )

    fun mapItems(response: JsonArray): List<LibraryItem> {
        val blocks = parseBlocks(response)
        val tracks = buildTrackItems(response)
        return blocks + tracks
    }

    private fun parseBlocks(response: JsonArray): List<LibraryItem.Block> {
        // The block HTML is read from the first string of the first nested array.
        val responseString = response.getArray(0).getString(0)
        val document = Jsoup.parse(responseString)
        return buildList {
            // Only the first element with each class is used, and a block whose element is absent
            // or has an empty data-id is skipped.
            blockFactories.forEach { (selector, buildBlock) ->
                val blockDataId = document.getElementsByClass(selector).first()
                    ?.attr("data-id")
                    ?.takeIf { it.isNotEmpty() }
                    ?: return@forEach
                add(buildBlock(blockDataId))
            }
        }
    }

    private fun buildTrackItems(response: JsonArray): List<LibraryItem> {
        // With no tracks, neither the shuffle button nor any track item is emitted, even if a
        // shuffle hash exists.
        val trackList = TrackListMapper.map(response).takeIf { it.tracks.isNotEmpty() }
            ?: return emptyList()
        // Gives a one-item list when shuffleHash is non-null, else an empty list.
        val shuffleAllButton = trackList.shuffleHash
            ?.let(LibraryItem::ShuffleAllButton)
            ?.let(::listOf) ?: emptyList()
        val trackItems = trackList.tracks.map(LibraryItem::Track)
        return shuffleAllButton + trackItems
    }
}
