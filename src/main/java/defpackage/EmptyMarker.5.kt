/*
 * Declares a class with no state or behaviour of its own.
 */
package defpackage

class EmptyMarker
