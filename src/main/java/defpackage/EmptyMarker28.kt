/*
 * Declares an empty class with no members, state or behaviour.
 */
package defpackage

class EmptyMarker28
