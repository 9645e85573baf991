/*
 * Looks up cover art for a track through the iTunes search endpoint, running on the IO dispatcher.
 * It queries with the normalized artist and track and takes the first result whose track and
 * artist names both score above 0.5 similarity. It then rewrites that result's 100x100 artwork URL
 * to the requested size. Any failure other than cancellation yields null.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

class ItunesCoverRepositoryImpl(private val client: ItunesApiClient) : SearchRepository {

    override suspend fun searchCover(
        track: String,
        artistName: String,
        coverQuality: Priority3
    ): String? = withContext(Dispatchers.IO) {
        try {
            val cleanTrack = track.normalize()
            val cleanArtist = artistName.normalize()

            val params = mapOf(
                "term" to "$cleanArtist $cleanTrack",
                "media" to "music",
                "entity" to "song,album,musicArtist",
                "limit" to "10"
            )

            val jsonResponse: JsonObject = client.httpClient().get("search") {
                appendParameters(params)
            }.body()

            val results = jsonResponse.getArray("results")
            if (results.isEmpty()) return@withContext null

            // For example, a size of 600 gives "600x600".
            val sizeQuery = "${coverQuality.size}x${coverQuality.size}"

            val found = results.mapNotNull { it.asJsonObjectOrNull() }.firstOrNull {
                try {
                    val foundTrack = it.getString("trackName")
                    val foundArtist = it.getString("artistName")

                    val trackOk = foundTrack.similarity(cleanTrack) > 0.5
                    val artistOk = foundArtist.similarity(cleanArtist) > 0.5
                    trackOk && artistOk
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine still stops; any other error only
                    // rejects this one result.
                    if (e is CancellationException) throw e
                    false
                }
            }

            // A matching result without artworkUrl100 also yields null.
            val artUrl = found?.getString("artworkUrl100") ?: return@withContext null

            // If the URL lacks the "100x100" token, replace leaves it unchanged.
            return@withContext artUrl.replace("100x100", sizeQuery)

        } catch (e: Exception) {
            // Cancellation propagates; network, parsing or other errors end the search with null.
            if (e is CancellationException) throw e
            return@withContext null
        }
    }
}
