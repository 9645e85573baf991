package com.galnorix.vmp.vk.integration.model

/**
 * Plain class, so equality is by reference.
 */
class VkPlaylistList(val playlistList: List<com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem>, val isUserPlaylists: Boolean)
