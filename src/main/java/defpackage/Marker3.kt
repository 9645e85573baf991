/*
 * Marker interface with no members and a nested Default implementation.
 */
package defpackage

internal interface Marker3 {
    // Dummy
    class Default : Marker3
}
