/*
 * Empty class with no members, constructor parameters or behaviour of its own.
 */
package defpackage

class PlaceholderMarker2
