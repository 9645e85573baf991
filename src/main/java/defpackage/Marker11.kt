/*
 * Empty class that carries the InternalApiMarker annotation and has no members or behavior.
 */
package defpackage

@InternalApiMarker
class Marker11
