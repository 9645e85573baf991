/*
 * Two singleton markers in a sealed set, so matches over them are exhaustive.
 */
package defpackage

internal sealed interface Marker {
    object Primary : Marker
    object Secondary : Marker
}
