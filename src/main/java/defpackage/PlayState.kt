/*
 * Describes a cloneable playback item identified by an id, with a play, pause or stop state.
 */
package defpackage

interface PlayState : Cloneable {
    fun <T : PlayState> withState(state: State): T

    fun getState(): State

    fun id(): String

    enum class State {
        PLAY,
        PAUSE,
        STOP
    }

    class Config
}
