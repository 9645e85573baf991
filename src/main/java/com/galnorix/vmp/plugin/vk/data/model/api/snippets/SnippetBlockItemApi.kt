package com.galnorix.vmp.plugin.vk.data.model.api.snippets

import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Represents a single item within a recommendation block (snippet) from VK API.
 *
 * @property title The visible title of the block.
 * @property description The subtitle/description text of the block.
 * @property sourceImage URL of the cover image.
 * @property type The type of the snippet parsed from string to [Type] enum.
 * @property navigation The navigation intent for this snippet, derived from `nav_url`.
 * @property items List of audio tracks contained in this snippet (parsed from "audios" field).
 * @property id Unique identifier (auto-generated UUID if not present in response).
 */
@Serializable
class SnippetBlockItemApi(
    // Блок обязательно имеет title и text, images (url), audios
    val title: String,
    @SerialName("text") val description: String,
    @SerialName("image") val sourceImage: String,
    @Serializable(SnippetBlockTypeSerializer::class) val type: Type,
    @Serializable(SnippetBlockNavigationSerializer::class) @SerialName("nav_url") val navigation: Navigation,
    @SerialName("audios") val items: List<AudioApi>,
    // Генерим сами
    val id: String = UUID.randomUUID().toString(),
) {
    /**
     * Defines the destination type for the snippet block click action.
     */
    sealed interface Navigation {
        /**
         * Navigate to a specific album or playlist.
         */
        class Playlist(val id: String, val ownerId: String): Navigation

        /**
         * Navigate to content similar to a specific track.
         */
        class SimilarForTrack(val id: String, val ownerId: String): Navigation

        /**
         * Navigate to content similar to a specific artist.
         */
        class SimilarForArtist(val id: String): Navigation

        /**
         * Fallback for unknown or unexpected navigation types.
         */
        data object OTHER: Navigation
    }

    /**
     * Supported snippet types.
     */
    enum class Type {
        /**
         * OTHER is what SnippetBlockTypeSerializer returns for any type string outside the four it
         * knows, so new server types decode here instead of failing the whole block.
         */
        OTHER,
        /**
         * The entries below map from "playlist", "album", "artist_mix" and "track_mix", compared
         * case-insensitively; renaming an entry does not change which string selects it.
         */
        PLAYLIST,
        ALBUM,
        ARTIST_MIX,
        TRACK_MIX;
    }
}
