/*
 * An identified, titled section of playlists, each with an id, title, subtitle and nullable image.
 */
package defpackage

class PlaylistSection5(
    override val id: String,
    val title: String,
    val playlists: List<Playlist>
) : CloseableResource {
    class Playlist(
        val id: String,
        val title: String,
        val subTitle: String,
        val image: ImageSizes?
    ) {
    }
}
