/*
 * Declares a class with no members, state or behavior beyond Any.
 */
package defpackage

class EmptyObject
