/*
 * Parses a two-part JSON response into a TrackList. Tracks come from the playlist in the second
 * element, and a shuffle hash is cut out of the script text in the first. Both parsers swallow
 * every error except cancellation, returning an empty list or null.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getStringOrThrow
import com.galnorix.vmp.plugin.vk.data.api.track.model.TrackList
import com.galnorix.vmp.plugin.vk.data.model.content.Track
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray

/**
 * Converter from json to [TrackList].
 */
object TrackListMapper {

    fun map(response: JsonArray): TrackList {
        return TrackList(parseTracks(response), parseShuffleHash(response))
    }

    fun parseTracks(response: JsonArray): List<Track> {
        return try {
            // One malformed track anywhere in the list makes the whole result empty, not just that
            // one track.
            val trackArrays = response.getObject(1).getObject("playlist")
                .getArrayOrDefault("list")

            trackArrays.map { TrackJsonMapper.map(it.jsonArray) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emptyList()
        }
    }

    fun parseShuffleHash(response: JsonArray): String? = try {
        val scriptBody = response.getArray(0).getStringOrThrow(0)
        val shuffleFunIndex = scriptBody.indexOf("playShuffledBlockPlaylist")

        // Takes the text between the first two single quotes after the function name, so
        // "playShuffledBlockPlaylist('abc',1)" gives "abc". A missing closing quote makes
        // substring throw, and the catch then returns null.
        if (shuffleFunIndex >= 0) scriptBody.substring(
            startIndex = scriptBody.indexOf("'", shuffleFunIndex) + 1,
            endIndex = scriptBody.indexOf("'", scriptBody.indexOf("'", shuffleFunIndex) + 1)
        ) else null
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
