/*
 * ValueHolder specialized to LongArray; it declares no members of its own.
 */
package defpackage

internal class LongArrayType : ValueHolder<LongArray>()
