package defpackage

class PlaylistsState(
    val playlistList: List<VkPlaylistItem>,
    val isUserPlaylists: Boolean,
)
