/*
 * Pairs a list of playlist items with the isUserPlaylists flag.
 */
package defpackage

class PlaylistHolder(
    val playlistList: List<PlaylistItem3>,
    val isUserPlaylists: Boolean,
)
