/*
 * Two inline functions that hand back their argument unchanged, returning the same reference for
 * objects.
 */
package defpackage

inline fun <T> identity(input: T): T = input
inline fun <T> identityInstance(instance: T): T = instance
