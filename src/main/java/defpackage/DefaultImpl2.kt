/*
 * Declares a private, open, memberless subclass of BaseImpl, visible only in this file.
 */
package defpackage

private open class DefaultImpl : BaseImpl()
