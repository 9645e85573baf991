/*
 * Declares an empty singleton object with no members and no state.
 */
package defpackage

object DefaultHolder3
