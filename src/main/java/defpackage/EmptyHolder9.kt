/*
 * Declares an empty class with no members, state or behavior.
 */
package defpackage

class EmptyHolder9
