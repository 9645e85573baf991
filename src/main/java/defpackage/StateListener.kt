/*
 * Single-method callback that receives playlist state changes and can be written as a lambda.
 */
package defpackage

internal fun interface StateListener {
    fun onStateChanged(state: PlaylistStateHolder.State)
}
