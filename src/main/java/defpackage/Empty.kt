/*
 * Declares a singleton object with no members or behavior.
 */
package defpackage

object Empty
