/*
 * Queries the iTunes search endpoint for a track's cover art on the IO dispatcher and reads only
 * the top hit. That hit's track name is checked against the requested one. On a match, its 100x100
 * artwork URL is resized to the chosen quality. Any failure other than cancellation yields null.
 */
package com.galnorix.plugin.itunes.api.search

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.core.utils.text.levenshteinDistance
import com.galnorix.plugin.itunes.model.CoverQuality
import com.galnorix.plugin.itunes.network.NetworkClient
import com.galnorix.plugin.itunes.utils.stripFeaturing
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

internal class ItunesSearchRepositoryImpl(
    private val client: NetworkClient,
) : ItunesSearchRepository {

    override suspend fun searchCover(
        track: String,
        artistName: String,
        coverQuality: CoverQuality,
    ): String? = withContext(Dispatchers.IO) {
        // Failures are swallowed silently unless this is switched on
        val logErrors = false
        try {
            val response = client.httpClient.get("search") {
                addQueryParameters(
                    params = mapOf(
                        "term" to buildString {
                            // The artist comes first, then the track, joined by one space;
                            // stripFeaturing is told which of the two it is handling.
                            append(artistName.stripFeaturing(isTrackTitle = false))
                            append(' ')
                            append(track.stripFeaturing(isTrackTitle = true))
                        },
                        "media" to "music",
                        "entity" to "song,album,musicArtist",
                        "limit" to "1",
                    ),
                )
            }
            val json = response.body<JsonObject>()
            // With limit 1 only the first result is read, and a count of zero means no cover.
            if (json.getInt("resultCount") != 0) {
                val coverSize = "${coverQuality.size}x${coverQuality.size}"
                val targetResult = json.getArrayOrDefault("results").getObject(0)
                val tName = targetResult.getString("trackName")
                // Rejects an unrelated top hit so that the wrong artwork is not returned.
                if (isSimilarTrackName(track, tName)) {
                    val artworkUrl100 = targetResult.getString("artworkUrl100")
                    // For HIGH the segment "100x100" becomes "500x500"; a URL without that segment
                    // is returned unchanged.
                    artworkUrl100.replace(oldValue = "100x100", newValue = coverSize)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation still propagates instead of turning into a null
            // result.
            if (e is CancellationException) {
                throw e
            }
            if (logErrors) {
                e.printStackTrace()
            }
            null
        }
    }

    private fun isSimilarTrackName(requestTrackName: String, resultTrackName: String): Boolean {
        val requestTrackNameLc = requestTrackName.lowercase()
        // The result is cut to the request's length, so any suffix after a matching prefix is
        // ignored.
        val resultTrackNameLc = resultTrackName.take(requestTrackNameLc.length).lowercase()
        // Case-insensitive, and up to two edits are tolerated: "Hello" against "Hello (Live)"
        // compares "hello" with "hello", which gives distance 0 and a match.
        return requestTrackNameLc.levenshteinDistance(resultTrackNameLc) < 3
    }
}
