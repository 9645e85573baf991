/*
 * Declares an internal class with no constructor parameters or members.
 */
package defpackage

internal class UnusedHolder
