/*
 * Describes a block of tracks with a title, a description and an image, plus a Type and a
 * Navigation target for the block.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

class SnippetBlockItem (
    val id: String,
    val title: String,
    val description: String,
    val sourceImage: String,

    val type: Type,
    val navigation: Navigation,
    val items: List<Track>
) {

    /**
     * Playlist and SimilarForTrack carry an id plus an owner id, SimilarForArtist carries only an
     * id, and OTHER carries no data.
     */
    sealed interface Navigation {
        class Playlist (val id: String, val ownerId: String) : Navigation
        class SimilarForTrack(val id: String, val ownerId: String) : Navigation
        class SimilarForArtist(val id: String) : Navigation
        data object OTHER : Navigation
    }

    enum class Type {
        OTHER, PLAYLIST, ALBUM, ARTIST_MIX, TRACK_MIX
    }

}
