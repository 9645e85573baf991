/*
 * Builds a Triple from the first, second and third results of ContentAccess, called in that order.
 */
package defpackage

fun ContentAccess.toTriple(): Triple<*, *, *> = Triple(first(), second(), third())
