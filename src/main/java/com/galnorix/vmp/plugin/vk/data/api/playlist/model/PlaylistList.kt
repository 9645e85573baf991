/*
 * Pairs a list of playlist items with a flag saying whether they are the user's playlists.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.model

import com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem

class PlaylistList(
    val playlistList: List<PlaylistItem>,
    val isUserPlaylists: Boolean
)
