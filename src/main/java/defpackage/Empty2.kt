/*
 * Declares a class with no members, state or behaviour.
 */
package defpackage

class Empty
