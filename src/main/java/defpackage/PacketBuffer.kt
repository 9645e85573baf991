/*
 * Shared byte array pool: acquire takes an array for size 8196, and recycle gives it back.
 */
package defpackage

object PacketBuffer : ByteArrayPool() {
  fun acquire(): ByteArray {
    return super.take(8196)
  }

  fun recycle(array: ByteArray) {
    super.put(array)
  }
}
