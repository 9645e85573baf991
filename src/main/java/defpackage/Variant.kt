/*
 * Closed set of variants with one case, Default, a class compared by identity.
 */
package defpackage

internal sealed interface Variant {
    class Default : Variant
}
