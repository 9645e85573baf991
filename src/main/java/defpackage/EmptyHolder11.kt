/*
 * Declares an empty class with no state or behaviour.
 */
package defpackage

class EmptyHolder11
