/*
 * Describes an artist filter: by user name, or a selection of listed artists or various artists.
 */
package defpackage

sealed interface ArtistFilter {
    data class User(val userName: String) : ArtistFilter

    sealed interface Selection : ArtistFilter {
        data class ArtistList(val artistList: List<String>) : Selection

        data object VariousArtists : Selection
    }
}
