/*
 * Holds a list of playlist items together with the isUserPlaylists flag.
 */
package defpackage

import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

class PlaylistsState(
    val playlistList: List<VkPlaylistItem>,
    val isUserPlaylists: Boolean,
)
