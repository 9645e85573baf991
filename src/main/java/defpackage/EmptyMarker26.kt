/*
 * Declares an internal class with no members, state or behavior.
 */
package defpackage

internal class EmptyMarker26
