/*
 * Groups the hash strings for audio, playlist and status broadcasting controls into one holder,
 * with each group in its own nested class.
 */
package defpackage

class PlaybackControls(val audioControl: AudioControl, val playlistControl: PlaylistControl, val statusBroadcastingControl: StatusBroadcastingControl) {

  class AudioControl(val reorderHash: String)

  class PlaylistControl(val newPlaylistHash: String, val reorderHash: String)

  class StatusBroadcastingControl(val statusBroadcastingHash: String)

}
