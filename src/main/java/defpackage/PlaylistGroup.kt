/*
 * Holds a titled group of playlists, each with an id, title and optional image sizes.
 */
package defpackage

/**
 * 播放列表分组
 */
class PlaylistGroup(
    override val id: String,
    val title: String,
    val playlists: List<Playlist>,
) : CloseableResource {
    class Playlist(
        val id: String,
        val title: String,
        val image: ImageSizes?,
    )
}
