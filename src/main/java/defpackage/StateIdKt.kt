/*
 * Gives DivData a state id: the first state's id, or -1 when there are no states.
 */
package defpackage

val DivData.Companion.INVALID_STATE_ID: Long
    get() = -1L

val DivData.stateId: Long
    get() = if (states.isEmpty()) {
        DivData.INVALID_STATE_ID
    } else {
        states[0].stateId
    }
