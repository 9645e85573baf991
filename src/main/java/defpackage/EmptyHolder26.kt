/*
 * Declares an empty singleton object with no members or state.
 */
package defpackage

object EmptyHolder26
