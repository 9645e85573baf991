/*
 * Empty class with no members, constructor parameters or behaviour.
 */
package defpackage

class EmptyMarker29
