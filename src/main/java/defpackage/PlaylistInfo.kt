/*
 * Immutable playlist model holding identifiers, owner data, text, counts, cover, track list and a
 * PlaylistType that tells a plain playlist, a release or a subtitled entry apart.
 */
package defpackage

class PlaylistInfo(
    val id: String,
    val ownerId: String,
    val original: PlaylistIds,
    val originalOwner: NamedItem?,
    val title: String,
    val description: String?,
    val explicit: Boolean,
    val trackCount: Int,
    val listenCount: Int,
    val followedInfo: OwnerPlaylist?,
    val followers: Int,
    val durationSeconds: Int,
    val photoApi: Cover?,
    val accessKey: String?,
    val trackIds: List<ContentAccess>?,
    val type: PlaylistType,
    val canEdit: Boolean,
    val updateTime: Long) {

    class PlaylistIds(
        val playlistId: String,
        val ownerId: String,
        val accessKey: String?)

    class OwnerPlaylist(
        val ownerId: String,
        val playlistId: String)

    /**
     * An open interface rather than a sealed one, so a when over PlaylistType needs an else
     * branch.
     */
    interface PlaylistType {
        data object Playlist : PlaylistType
        class Release(
            val type: ReleaseKind,
            val year: Int,
            val genre: String?,
            val mainArtists: List<ArtistInfoApi>,
            val featuredArtists: List<ArtistInfoApi>
        ) : PlaylistType {
            /**
             * Computed once at construction, with main artists first and featured ones after: two
             * main and one featured artist give three items, the featured one last.
             */
            val allArtists = mainArtists + featuredArtists
            enum class ReleaseKind { ALBUM, COLLECTION, EP, SINGLE }
        }
        class Subtitle(val subtitle: String?) : PlaylistType
    }
}
