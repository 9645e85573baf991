/*
 * Holds a global mutable debug switch that update overwrites.
 */
package defpackage

object DebugFlag {
    var DEBUG = false
    fun update(_debug: Boolean) {
        DEBUG = _debug
    }
}
