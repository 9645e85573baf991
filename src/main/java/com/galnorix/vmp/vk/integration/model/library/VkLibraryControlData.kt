/*
 * Holds string hashes for library controls: a reorder hash for audio, and new-playlist and reorder
 * hashes for playlists.
 */
package com.galnorix.vmp.vk.integration.model.library

class VkLibraryControlData(
    val audioControl: AudioControl,
    val playlistControl: PlaylistControl
) {
    class AudioControl(
        val reorderHash: String
    )

    class PlaylistControl(
        val newPlaylistHash: String,
        val reorderHash: String
    )
}
