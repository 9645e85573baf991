/*
 * Singleton status marker whose string form is the word Active.
 */
package defpackage

object Active : StatusMarker {
    override fun toString(): String = "Active"
}
