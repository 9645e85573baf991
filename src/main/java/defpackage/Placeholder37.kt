/*
 * Declares Behaviour, an empty class with no members or state.
 */
package defpackage

class Behaviour
