/*
 * Models a section of playlists or remote tracks under an owner header. Each Content subclass
 * passes the size of its list as itemCount at construction, so itemCount matches the list it was
 * built with.
 */
package defpackage

class PlaylistSection(
    override val id: String,
    val header: Header,
    val content: Content,
) : Identifiable3 {
    class Header(
        val ownerId: String,
        val ownerName: String,
        val ownerImage: Avatar?,
        val type: OwnerType,
    )

    sealed class Content(
        val itemCount: Int,
    ) {
        class Playlists(val playlists: List<Playlist>) : Content(itemCount = playlists.size)

        class Tracks(val tracks: List<RemoteTrack>) : Content(itemCount = tracks.size)
    }

    enum class OwnerType {
        PERSON,
        ARTIST,
    }
}
