/*
 * A concrete subclass that adds no members to DefaultImplBase.
 */
package defpackage

class DefaultImpl : DefaultImplBase()
