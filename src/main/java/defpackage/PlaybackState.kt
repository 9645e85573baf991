package defpackage

/**
 * Closed set of playback states: idle, loading, loaded items, or failure.
 */
sealed interface PlaybackState {

    data object Idle : PlaybackState

    data object Loading : PlaybackState

    class Content(val content: List<Item2>) : PlaybackState

    class Failed(val error: Throwable) : PlaybackState
}
