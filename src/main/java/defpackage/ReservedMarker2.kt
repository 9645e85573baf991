/*
 * Declares an empty class with no members, constructor parameters or state.
 */
package defpackage

class ReservedMarker2
