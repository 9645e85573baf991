/*
 * Holds an audio control and a playlist control that cannot be changed after construction, each
 * carrying hash strings exposed through getter methods rather than properties.
 */
package defpackage

class PlaylistControls(private val audioControl: AudioControl, private val playlistControl: PlaylistControl) {
    fun audioControl(): AudioControl {
        return this.audioControl
    }

    fun playlistControl(): PlaylistControl {
        return this.playlistControl
    }

    class AudioControl(private val reorderHash: String) {
        fun reorderHash(): String {
            return this.reorderHash
        }
    }

    /**
     * Keeps two separate hashes, one for new playlists and one for reordering, while AudioControl
     * has only a reorder hash.
     */
    class PlaylistControl(private val newPlaylistHash: String, private val reorderHash: String) {
        fun newPlaylistHash(): String {
            return this.newPlaylistHash
        }

        fun reorderHash(): String {
            return this.reorderHash
        }
    }
}
