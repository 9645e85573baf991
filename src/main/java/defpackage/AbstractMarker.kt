/*
 * Declares an empty abstract base type with no members or behavior.
 */
package defpackage

abstract class AbstractMarker
