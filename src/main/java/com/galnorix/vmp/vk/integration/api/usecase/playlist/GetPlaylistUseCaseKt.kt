/*
 * Extension that turns a data-layer Playlist into a VkPlaylist by delegating the whole conversion
 * to PlaylistMapper.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.model.Playlist
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistMapper
import com.galnorix.vmp.vk.integration.model.VkPlaylist

fun Playlist.toVkPlaylist(): VkPlaylist {
    return PlaylistMapper.map(this)
}
