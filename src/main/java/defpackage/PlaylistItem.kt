/*
 * Models the track, album, profile and playlist entries as a sealed hierarchy, so a when over
 * PlaylistItem must handle all four cases.
 */
package defpackage

sealed class PlaylistItem {

    /**
     * Only Track is a data class, so it alone gets value equality and copy; the other kinds
     * compare by identity.
     */
    data class Track(
        val id: String,
        val title: String,
        val owner: Artist.Credit,
        val cover: String,
        val duration: Int,
        val explicit: Boolean,
        val locked: Boolean,
    ) : PlaylistItem()

    class Album(
        val id: String,
        val title: String,
        val owner: Artist,
        val cover: String,
        val year: Int?,
        private val isAlbum: Boolean,
        val explicit: Boolean
    ) : PlaylistItem()

    class Profile(
        val id: String,
        val name: String,
        val nickName: String,
        val image: String,
    ) : PlaylistItem()

    class Playlist(
        val id: String,
        val name: String,
        val subtitle: String?,
        val image: String,
    ) : PlaylistItem()
}
