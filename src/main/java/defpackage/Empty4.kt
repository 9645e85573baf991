/*
 * Declares a singleton object with no members or state.
 */
package defpackage

object Empty4
