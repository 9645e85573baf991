/*
 * Empty class carrying only the InternalApiMarker annotation.
 */
package defpackage

@InternalApiMarker
class MarkerHolder2
