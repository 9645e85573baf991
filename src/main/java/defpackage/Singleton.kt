/*
 * Declares an object with a single shared instance and no members.
 */
package defpackage

object Singleton
