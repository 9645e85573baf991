/*
 * Turns one positional JSON array that describes a track into a Track, reading fields by index and
 * passing artists, album, cover, chart and source to helper functions. Index 13 holds
 * slash-separated hashes, which are split once and shared by the listening hash and the unresolved
 * source's url hash. Required indices use the throwing getters and optional ones use the
 * defaulting getters, so a malformed array either fails at once or yields null fields.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getIntOrThrow
import com.galnorix.core.utils.json.getObjectOrDefault
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.json.getStringOrDefault
import com.galnorix.core.utils.json.getStringOrThrow
import com.galnorix.core.utils.json.newEmptyArray
import com.galnorix.core.utils.text.stripHtml
import com.galnorix.vmp.plugin.vk.data.model.content.ArtistInfo
import com.galnorix.vmp.plugin.vk.data.model.content.Track
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Converter from json to [Track]
 */
object TrackJsonMapper {

    fun map(track: JsonArray): Track {
        // Bit flags: 1024 marks explicit and 2048 marks focus.
        val adsData = track.getIntOrThrow(10)
        // Any occurrence of "claim" in these action hashes marks the track as locked.
        val actionHashes = track.getStringOrThrow(12)
        // Slash-separated hashes used for the url hash and the listening hash
        val hashList = track.getStringOrThrow(13).split("/".toRegex())
        return Track(
            id = track.getStringOrThrow(0),
            ownerId = track.getStringOrThrow(1),
            title = track.getStringOrThrow(3).stripHtml(),
            subTitle = track.getStringOrDefault(16)?.stripHtml(),
            ownerName = track.getStringOrThrow(4).stripHtml(),
            artistList = parseArtists(track),
            albumInfo = parseAlbumInfo(track.getArrayOrDefault(19)),
            duration = track.getIntOrThrow(5),
            coverUrl = parseCoverUrl(track.getStringOrDefault(14)),
            explicit = (adsData and 1024) != 0,
            accessKey = track.getStringOrDefault(24).orEmpty(),
            locked = actionHashes.contains("claim"),
            listeningHash = hashList.getListeningHash(),
            trackCode = track.getStringOrDefault(20),
            focusInAlbum = (adsData and 2048) != 0,
            chartInfo = parseChartInfo(track.getObjectOrDefault(25)),
            source = unresolvedSource(hashList)
        )
    }

    /**
     * Concatenates the arrays at indices 17 and 18, so main artists come before featured ones.
     * Returns null when both are absent or empty, and each element must be a JSON object or
     * jsonObject throws.
     */
    fun parseArtists(track: JsonArray): List<ArtistInfo>? {
        val artistsArray = track.getArrayOrDefault(17, newEmptyArray()) as JsonArray
        val featArtistsArray = track.getArrayOrDefault(18, newEmptyArray()) as JsonArray

        val artists = artistsArray + featArtistsArray
        if (artists.isEmpty()) return null
        return artists.map { mapArtist(it.jsonObject) }
    }

    fun mapArtist(artist: JsonObject) = ArtistInfo(
        id = artist.getString("id"),
        name = artist.getString("name").stripHtml()
    )

    /**
     * Reads the owner id from index 0, the id from index 1 and the access hash from index 2. Any
     * read failure yields null instead of failing the whole track, while cancellation is rethrown.
     */
    fun parseAlbumInfo(albumInfo: JsonArray?): Track.AlbumInfo? {
        if (albumInfo != null) {
            return try {
                Track.AlbumInfo(
                    id = albumInfo.getStringOrThrow(1),
                    ownerId = albumInfo.getStringOrThrow(0),
                    accessHash = albumInfo.getStringOrThrow(2)
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
        } else {
            return null
        }
    }

    fun parseCoverUrl(cover: String?) = cover?.let { val i = it.lastIndexOf(",http"); if (i < 0) it else it.substring(i + 1) }

    fun List<String>.listItem(index: Int): String? = getOrNull(index)

    /**
     * Returns element 5 of the hash list, or null when the list is shorter than that.
     */
    fun List<String>.getListeningHash() = listItem(5)

    fun List<String>.buildUrlHash(): String {
        // Joins elements 2 and 5 with an underscore. A list with fewer than six elements throws
        // here, and that makes map fail too.
        return "${this[2]}_${this[5]}"
    }

    fun parseChartInfo(chartInfo: JsonObject?): Track.ChartInfo? {
        return chartInfo?.let {
            Track.ChartInfo(
                position = it.getInt("position"),
                state = when (it.getInt("state")) {
                    2 -> Track.ChartInfo.State.UP
                    3 -> Track.ChartInfo.State.DOWN
                    4 -> Track.ChartInfo.State.TOP
                    else -> Track.ChartInfo.State.NO_CHANGES
                }
            )
        }
    }

    /**
     * The url stays null until it is resolved, and extractTime records the mapping time.
     */
    fun unresolvedSource(
        hashList: List<String>,
    ): Track.Source = Track.Source.Unresolved(
        url = null,
        extractTime = System.currentTimeMillis(),
        urlHash = hashList.buildUrlHash()
    )
}
