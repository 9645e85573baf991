/*
 * A titled, identifiable group of playlists, each with an id, titles and an optional image,
 * returned by playlists().
 */
package defpackage

class PlaylistCategory(
    override val id: String,
    val title: String,
    private val playlists: List<Playlist>
) : Identifiable3 {

    fun playlists(): List<Playlist> = playlists

    class Playlist(
        val id: String,
        val title: String,
        val subTitle: String,
        val image: ImageSource?
    )
}
