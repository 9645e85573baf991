/*
 * Playback is either Idle or Active, with max and current values.
 */
package defpackage

sealed interface PlaybackStatus {
    class Active(val max: Int, val current: Int) : PlaybackStatus
    data object Idle : PlaybackStatus
}
