/*
 * Loads lyrics for a track by sending a get_lyrics request, keyed ownerId_audioId, to al_audio.php
 * through the first client the provider emits. It then parses the JSON array reply.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlin.coroutines.cancellation.CancellationException

class LyricsRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider
) : AudioDetailsSource {
    override suspend fun loadLyrics(
        audioId: String,
        ownerId: String,
    ): Text? {
        val aid = ownerId + "_" + audioId
        val body = mapOf(
            "act" to "get_lyrics",
            "al" to "1",
            "aid" to aid
        )
        val result = networkClientProvider.clientFlow().first().get("al_audio.php") {
            applyParameters(body)
        }.body<JsonArray>()
        return try {
            LyricsParser.parse(
                result,
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancelling still works. Any other parse
            // failure gives null, while request errors are thrown before the try.
            if (e is CancellationException) throw e
            null
        }
    }

}
