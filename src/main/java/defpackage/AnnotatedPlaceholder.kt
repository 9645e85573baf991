/*
 * Empty class marked with InternalApiMarker, with no members or behavior.
 */
package defpackage

@InternalApiMarker
class AnnotatedPlaceholder
