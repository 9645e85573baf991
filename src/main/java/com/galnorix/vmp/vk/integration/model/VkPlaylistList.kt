package com.galnorix.vmp.vk.integration.model

/**
 * Plain class, so equality is by reference; list entries may be null.
 */
class VkPlaylistList(val playlistList: List<VkPlaylist?>, val isUserPlaylists: Boolean)
