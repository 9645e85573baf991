/*
 * Wraps a byte array as a read-only, random-access List<Byte>. Reads index straight into the held
 * array, so later changes to it show through, and searches delegate to ArrayJoiner.
 */
package defpackage

import java.util.RandomAccess

class ByteArrayList(@JvmField val bytes: ByteArray) : AbstractList<Byte>(), RandomAccess {
  override fun get(index: Int): Byte = bytes[index]
  override val size: Int get() = bytes.size
  override fun contains(element: Byte): Boolean = ArrayJoiner.contains(bytes, element)
  override fun indexOf(element: Byte): Int = ArrayJoiner.indexOf(bytes, element)
  override fun isEmpty(): Boolean = bytes.isEmpty()
  override fun lastIndexOf(element: Byte): Int = ArrayJoiner.lastIndexOf(bytes, element)
}
