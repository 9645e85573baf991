package com.galnorix.vmp.plugin.vk.data.api.lyrics

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.lyrics.mapper.LyricsMapper
import com.galnorix.vmp.plugin.vk.data.api.lyrics.model.Lyrics
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.coroutines.flow.first

class LyricsRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider
): LyricsRepository {
    /**
     * Loads lyrics for the track with the specified [audioId] and [ownerId]
     *
     * @return [Lyrics] if lyrics were found, null if the response could not be mapped to lyrics
     */
    override suspend fun loadLyrics(
        audioId: String,
        ownerId: String
    ): Lyrics? {
        // The track is sent as "ownerId_audioId" in aid, owner first, the same order as
        // TrackFullId's string form.
        val params = mapOf(
            "act" to "get_lyrics",
            "al" to "1",
            "aid" to "${ownerId}_${audioId}"
        )
        // Suspends until the flow emits a client, then uses that one.
        val client = networkClientProvider.webClientFlow.first()
        val result = client.post {
            url("al_audio.php")
            setFormBody(params)
        }

        // Decoding happens outside the try, so a body that isn't a JSON array throws instead of
        // returning null.
        val json = result.body<JsonArray>()
        // Mapping failures are reported as missing lyrics, cancellation is rethrown
        return try {
            LyricsMapper.toLyrics(json)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }
}
