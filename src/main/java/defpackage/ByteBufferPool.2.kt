/*
 * Pools direct byte buffers of one fixed size, and resets each buffer to position zero, full limit
 * and big-endian order when it is cleared.
 */
package defpackage

import java.nio.ByteBuffer
import java.nio.ByteOrder

public class ByteBufferPool constructor(
    capacity: Int,
    public val bufferSize: Int
) : ObjectPool<ByteBuffer>(capacity) {

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocateDirect(this.bufferSize)
    }

    /**
     * Throws IllegalStateException via check when the capacity differs from bufferSize or the
     * buffer is not direct.
     */
    override fun validateInstance(instance: ByteBuffer) {
        var condition = false
        if (instance.capacity() == bufferSize) {
            condition = true
        }
        check(condition)
        check(instance.isDirect)
    }
}
