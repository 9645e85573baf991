/*
 * Shared pool that hands out and recycles arrays, requesting 512 bytes through
 * ByteArrayPool.obtain.
 */
package defpackage

object SingletonByteBuffer : ByteArrayPool() {
  fun obtainBuffer(): ByteArray = super.obtain(BUFFER_SIZE)

  fun release(array: ByteArray) {
    recycle(array)
  }

  /**
   * Default buffer size
   */
  private const val BUFFER_SIZE: Int = 512
}
