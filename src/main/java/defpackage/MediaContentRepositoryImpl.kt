package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonObject

/**
 * An implementation class that provides the ability to resolve a media
 * content URL by a content ID.
 */
public class MediaContentRepositoryImpl : MediaContentRepository {

    /**
     * The client provider.
     */
    public lateinit var clientProvider: ClientProvider

    /**
     * The signature decoder.
     */
    public lateinit var signatureDecoder: MediaSignatureDecoder

    /**
     * Returns the media content URL for the given content ID.
     *
     * @param contentId The content ID.
     *
     * @return The media content URL.
     */
    override suspend fun getMediaContentUrl(contentId: String): String {

        // Getting the timestamp that is used for the signature decoding...
        val signatureTimestamp = signatureDecoder.getSignatureTimestamp()

        // Getting the content details...
        val response = clientProvider.client().post("player") {
            // Building the request body
            setBody(PlayerRequest(contentId, signatureTimestamp))
        }.body<JsonObject>()

        // Getting the best audio quality...
        val bestQuality = MediaContentMapper.mapTracks(response)
            .sortedByDescending(MediaContentTrack::bitrate)
            .first { it.mimeType.contains("audio") }

        // Decoding the signature...
        return signatureDecoder.decode(bestQuality.signature)

    }

}
