/*
 * Declares an open class with no members that other classes can extend.
 */
package defpackage

internal open class EmptyHolder13
