/*
 * Describes one block of snippet content: display text, a source image, a Type tag, a Navigation
 * target and the remote tracks it shows. Each Navigation subtype carries only the ids its target
 * needs.
 */
package com.galnorix.vmp.vk.integration.model.snippets

data class VkSnippetBlockItem(
    val id: String,
    val title: String,
    val description: String,
    val sourceImage: String,
    val type: Type,
    val navigation: Navigation,
    val items: List<com.galnorix.vmp.vk.integration.model.track.VkTrackRemote>
) {

    interface Navigation {
        data object OTHER : Navigation

        class Playlist(
            val id: String,
            val ownerId: String
        ) : Navigation

        class SimilarForArtist(val id: String) : Navigation
        class SimilarForTrack(
            val id: String,
            val ownerId: String
        ) : Navigation
    }

    /**
     * Type is a flat tag kept apart from Navigation, and neither value constrains the other.
     */
    enum class Type {
        OTHER, PLAYLIST, ALBUM, ARTIST_MIX, TRACK_MIX
    }
}
