/*
 * Pools fixed-size heap byte buffers: create allocates bufferSize bytes, reset clears one and
 * restores big-endian order, and verify rejects other sizes and direct buffers.
 */
package defpackage

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool2(
    capacity: Int = 2000,
    val bufferSize: Int = 4096,
) : InstancePool<ByteBuffer>(capacity) {

    override fun reset(instance: ByteBuffer): ByteBuffer {
        (instance as Buffer).clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun create() = ByteBuffer.allocate(bufferSize)

    override fun verify(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect == false)
    }
}
