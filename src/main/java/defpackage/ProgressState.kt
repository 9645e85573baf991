/*
 * Holds a progress value together with a buffered value, both plain integers.
 */
package defpackage

class ProgressState(val progress: Int, val buffered: Int)
