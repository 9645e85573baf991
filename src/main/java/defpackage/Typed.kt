/*
 * Marker interface with one type parameter and no members.
 */
package defpackage

interface Typed<T : Any?>
