/*
 * Declares an empty singleton object that has no members.
 */
package defpackage

object Defaults
