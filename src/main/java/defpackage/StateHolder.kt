/*
 * Holds a lateinit playlistSummary; reading it before assignment throws.
 */
package defpackage

class StateHolder : Connection, Lifecycled {
    lateinit var playlistSummary: PlaylistSummary
}
