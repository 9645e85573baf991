/*
 * Declares a class with no body, so instances carry no state.
 */
package defpackage

class EmptyMarkerTwo
