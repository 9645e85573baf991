/*
 * Declares an internal class that has no body at all.
 */
package defpackage

internal class ReservedMarker
