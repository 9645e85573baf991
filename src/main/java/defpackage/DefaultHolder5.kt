/*
 * Declares a singleton object with no members of its own.
 */
package defpackage

object DefaultHolder5
