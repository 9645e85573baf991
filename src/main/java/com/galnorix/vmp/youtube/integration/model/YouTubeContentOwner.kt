/*
 * Models a content owner: a named user, or an artist that is either various artists or a list of
 * entries of any type.
 */
package com.galnorix.vmp.youtube.integration.model

sealed interface YouTubeContentOwner {
    data class User(val userName: String): YouTubeContentOwner
    sealed interface Artist: YouTubeContentOwner {
        data object VariousArtists: Artist
        data class ArtistList(val artistList: List<Any>): Artist
    }
}
