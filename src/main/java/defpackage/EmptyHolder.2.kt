/*
 * Declares an internal class with no members, parameters or behavior.
 */
package defpackage

internal class EmptyHolder
