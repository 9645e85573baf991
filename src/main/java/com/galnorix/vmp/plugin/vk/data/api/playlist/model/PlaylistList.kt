package com.galnorix.vmp.plugin.vk.data.api.playlist.model

/**
 * Element type of playlistList is not fixed by this class.
 */
class PlaylistList(
    val playlistList: List<*>,
    val isUserPlaylists: Boolean
)
