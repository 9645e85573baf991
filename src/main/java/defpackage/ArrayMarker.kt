/*
 * Singleton `coda` subclass that sets flag to true and name to "getArray".
 */
package defpackage

internal object ArrayMarker : coda() {
    override val flag: Boolean = true

    override val name: String = "getArray"
}
