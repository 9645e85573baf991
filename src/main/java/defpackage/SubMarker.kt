/*
 * Declares a marker interface extending BaseMarker with no members of its own.
 */
package defpackage

interface SubMarker: BaseMarker
