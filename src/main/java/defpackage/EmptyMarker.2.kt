/*
 * Declares an internal class that has no members, state, or behavior.
 */
package defpackage

internal class EmptyMarker
