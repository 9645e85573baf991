/*
 * Declares an empty internal singleton object with no members or state.
 */
package defpackage

internal object DefaultHolder
