/*
 * Marker interface that extends Dismissible and declares nothing further.
 */
package defpackage

internal interface ReadOnlyMarker : Dismissible
