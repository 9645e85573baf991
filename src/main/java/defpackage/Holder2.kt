/*
 * Declares an empty singleton object with no members or behavior.
 */
package defpackage

object Holder2
