/*
 * Callback interface that receives the new player state on each change.
 */
package defpackage

interface StateListener2 {
    fun onStateChanged(state: Player.State)
}
