/*
 * Declares an empty singleton object named Defaults with no members.
 */
package defpackage

object Defaults
