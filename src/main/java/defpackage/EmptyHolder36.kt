/*
 * Declares an empty class with no state or behavior.
 */
package defpackage

class EmptyHolder36
