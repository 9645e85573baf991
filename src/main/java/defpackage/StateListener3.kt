/*
 * Listener that adds a state-change callback to the track ID store.
 */
package defpackage

interface StateListener3 : TrackIdsStore {
    fun onStateChanged(state: TrackIdsStore.State)
}
