/*
 * Shares one ResourcePool whose create() makes fresh 4096-byte arrays.
 */
package defpackage

internal object BufferPool {

    val pool: Pool<ByteArray> = object : ResourcePool<ByteArray>(128) {
        override fun create(): ByteArray {
            return ByteArray(4096)
        }
    }
}
