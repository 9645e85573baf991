/*
 * Internal class with no members, state or behavior.
 */
package defpackage

internal class EmptyHolder8
