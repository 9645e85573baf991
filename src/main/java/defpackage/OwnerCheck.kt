/*
 * Rethrows this exception unless its owner is the expected object, compared by identity.
 */
package defpackage

internal inline fun OwnerMismatchException.checkOwner(expectedOwner: Any?) {
    if (owner !== expectedOwner) throw this
}
