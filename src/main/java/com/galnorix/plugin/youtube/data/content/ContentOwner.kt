/*
 * Tells who owns content: a user by name, or an artist given either as an untyped list or as the
 * various-artists marker.
 */
package com.galnorix.plugin.youtube.data.content

sealed interface ContentOwner {

    data class User(val userName: String) : ContentOwner

    sealed interface Artist : ContentOwner {

        data class ArtistList(val artistList: List<Any>) : Artist

        data object VariousArtists : Artist
    }
}
