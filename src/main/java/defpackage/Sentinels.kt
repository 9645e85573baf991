/*
 * Single top-level ElementSymbol instance, labelled NO_ELEMENT.
 */
package defpackage

val noElement = ElementSymbol("NO_ELEMENT")
