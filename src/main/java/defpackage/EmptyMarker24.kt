/*
 * Declares an empty class that has no members, state or behavior of its own.
 */
package defpackage

class EmptyMarker
