/*
 * A ValueHolder fixed to ByteArray, adding no members of its own.
 */
package defpackage

class ByteArrayValue : ValueHolder<ByteArray>()
