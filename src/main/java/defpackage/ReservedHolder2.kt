/*
 * Declares an internal class with an empty constructor and no members.
 */
package defpackage

internal class ReservedHolder2()
