/*
 * Derives an add, delete or restore state for a track, and applies a state by setting the track's
 * removed flag.
 */
package defpackage

object TrackStateTransformer {
    fun applyState(track: RemoteTrack, state: State) = when (state) {
        State.ADDED -> track.copy(isRemoved = false)
        State.RESTORED -> track.copy(isRemoved = false)
        State.DELETED -> track.copy(isRemoved = true)
    }

    /**
     * The removed check comes first, so even the owner's removed track reads as RESTORED.
     */
    fun stateOf(track: RemoteTrack, userId: String) = when {
        track.isRemoved -> State.RESTORED
        track.ownerId == userId -> State.DELETED
        else -> State.ADDED
    }

    enum class State { ADDED, DELETED, RESTORED }
}
