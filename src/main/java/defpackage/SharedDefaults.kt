/*
 * Holds a single shared Marker instance constructed with 0.
 */
package defpackage

object SharedDefaults {
    val defaultMarker: Marker = Marker(0)
}
