/*
 * Declares an empty interface, usable only as a type marker.
 */
package defpackage

interface MarkerInterface3
