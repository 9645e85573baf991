/*
 * Declares a marker type that extends BaseMarker and adds no members.
 */
package defpackage

interface DerivedMarker : BaseMarker
