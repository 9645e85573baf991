/*
 * Turns a snippet block's nav_url string into a Navigation when reading; serialize writes nothing.
 * deserialize takes the JSON primitive's text, builds a URI and passes it to parseNavigation,
 * which picks a parser by looking for substrings in the whole URI text. Any exception from a
 * parser yields OTHER, except CancellationException, which is rethrown. A string that URI cannot
 * parse throws in deserialize, before that fallback is reached.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.snippets

import com.galnorix.core.utils.net.pathSegments
import com.galnorix.core.utils.net.queryParameter
import com.galnorix.vmp.plugin.vk.data.model.api.snippets.SnippetBlockItemApi.Navigation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import java.net.URI
import java.util.concurrent.CancellationException

object SnippetBlockNavigationSerializer : KSerializer<Navigation> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SnippetBlockNavigationSerializer")

    override fun serialize(encoder: Encoder, value: Navigation) = Unit

    override fun deserialize(decoder: Decoder): Navigation {
        val json = decoder as JsonDecoder
        val raw = json.decodeJsonElement().jsonPrimitive.content

        val uri = URI(raw)

        return parseNavigation(uri)
    }

    fun parseNavigation(uri: URI): Navigation {
        var result: Navigation = Navigation.OTHER

        try {
            val path = uri.toString()
            result = when {
                // This check comes first, so a URI that holds both "playlist" and "artist_id"
                // becomes a Playlist.
                path.contains("album") || path.contains("playlist") -> parsePlaylist(uri)
                path.contains("artist_id") -> parseSimilarForArtist(uri)
                path.contains("audio_id") -> parseSimilarForTrack(uri)
                else -> Navigation.OTHER
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }

        return result
    }

    fun parsePlaylist(uri: URI): Navigation.Playlist {
        // The first path segment is split on "_" into owner id then id, so "5_7" gives Playlist(id
        // "7", ownerId "5"). Fewer than two parts throws, and parseNavigation turns that into
        // OTHER.
        val data = uri.pathSegments().first().split("_")

        return Navigation.Playlist(data[1], data[0])
    }

    fun parseSimilarForArtist(uri: URI): Navigation.SimilarForArtist {
        val artistId = uri.queryParameter("artist_id")

        return Navigation.SimilarForArtist(artistId)
    }

    fun parseSimilarForTrack(uri: URI): Navigation.SimilarForTrack {
        // The audio_id query value uses the same owner-then-id order as parsePlaylist.
        val data = uri.queryParameter("audio_id").split("_")

        return Navigation.SimilarForTrack(data[1], data[0])
    }
}
