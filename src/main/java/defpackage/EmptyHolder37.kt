/*
 * Declares an internal class with no members, state or behaviour.
 */
package defpackage

internal class EmptyHolder37
