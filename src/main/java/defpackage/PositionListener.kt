/*
 * Callback that receives the new integer position whenever it changes.
 */
package defpackage

interface PositionListener {
    fun onPositionChanged(position: Int)
}
