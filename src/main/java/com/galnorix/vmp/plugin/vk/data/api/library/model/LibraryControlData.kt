/*
 * Holds the hashes read by LibraryControlDataMapper, grouped by what they control: audio
 * reordering, playlist creation and reordering, and status broadcasting.
 */
package com.galnorix.vmp.plugin.vk.data.api.library.model

class LibraryControlData(
    val audioControl: AudioControl,
    val playlistControl: PlaylistControl,
    val statusBroadcastingControl: StatusBroadcastingControl
) {

    class AudioControl(
        val reorderHash: String
    )

    class PlaylistControl(
        val newPlaylistHash: String,
        val reorderHash: String
    )

    class StatusBroadcastingControl(
        val statusBroadcastingHash: String
    )
}
