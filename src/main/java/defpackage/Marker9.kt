/*
 * Declares an empty class with no members or behaviour.
 */
package defpackage

class Marker9
