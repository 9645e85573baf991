/*
 * Enumerates six playback states, from idle through buffering to end.
 */
package defpackage

enum class PlayerState {
    IDLE,
    FATAL,
    PLAY,
    PAUSE,
    BUFFERING,
    END,
}
