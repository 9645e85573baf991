/*
 * Reads a navigation target from a JSON string that holds a URI. Deserialization takes the
 * primitive's content, builds a URI and hands it to parseNavigation, which picks a parser by
 * substrings of the full URI text. Serialization writes nothing, so a value does not round-trip.
 */
package defpackage

import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object SnippetBlockNavigationSerializer : KSerializer<SnippetBlockItem.Navigation> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            serialName = "SnippetBlockNavigationSerializer",
        )

    // Writes nothing.
    override fun serialize(encoder: Encoder, value: SnippetBlockItem.Navigation) {
    }

    override fun deserialize(decoder: Decoder): SnippetBlockItem.Navigation {
        // Works only with a JSON decoder; any other decoder fails this cast.
        val urlPrimitive = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content

        return parseNavigation(
            URI(urlPrimitive),
        )
    }

    fun parseNavigation(fileUri: URI): SnippetBlockItem.Navigation {
        var navigation: SnippetBlockItem.Navigation = SnippetBlockItem.Navigation.Empty

        // Links that fail to parse fall back to Empty; cancellation is rethrown.
        try {
            val url = fileUri.toString()

            // Order matters here: "album" or "playlist" is checked first, so a URI that also
            // contains "audio_id" goes to the album parser. A URI that matches no branch stays
            // Empty.
            when {
                url.contains("album") ||
                    url.contains("playlist") -> navigation = parseAlbum(fileUri)

                url.contains("artist_id") -> navigation = parseArtistId(fileUri)

                url.contains("audio_id") -> navigation = parseAudio(fileUri)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
        }

        return navigation
    }

    /**
     * The audio_id value is split on underscores, so "12_34" gives track "12" and artist "34".
     * Without an underscore, index 1 throws, which parseNavigation turns into Empty.
     */
    fun parseAudio(fileUri: URI): SnippetBlockItem.Navigation.Audio {
        val trackInfo = fileUri.getQueryParam(
            key = "audio_id",
        ).split("_")

        return SnippetBlockItem.Navigation.Audio(
            artist = trackInfo[1],
            track = trackInfo[0],
        )
    }

    fun parseAlbum(fileUri: URI): SnippetBlockItem.Navigation.Album {
        // The last path segment is split the same way, so "5_7" gives album "5" and artist "7".
        val albumInfo = fileUri.getPathSegments().last().split("_")

        return SnippetBlockItem.Navigation.Album(
            artist = albumInfo[1],
            album = albumInfo[0],
        )
    }

    fun parseArtistId(fileUri: URI): SnippetBlockItem.Navigation.ArtistId {
        val artistId = fileUri.getQueryParam(
            key = "artist_id",
        )

        return SnippetBlockItem.Navigation.ArtistId(
            id = artistId,
        )
    }
}
