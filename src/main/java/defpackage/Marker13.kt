/*
 * Sealed marker interface with a singleton Default implementation nested inside it.
 */
package defpackage

internal sealed interface Marker13 {
    object Default : Marker13
}
