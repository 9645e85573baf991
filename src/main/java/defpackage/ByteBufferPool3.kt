/*
 * Deprecated pool of 4096-byte heap ByteBuffers; clearInstance empties each returned buffer and
 * restores big-endian order before reuse.
 */
package defpackage

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

@InternalApi
@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "ByteBufferPool is moved to `io` module",
    replaceWith = ReplaceWith("ByteBufferPool", "io.ktor.utils.io.pool.ByteBufferPool")
)
public class ByteBufferPool3 protected constructor() : ObjectPool<ByteBuffer>(0) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocate(4096)

    override fun clearInstance(instance: ByteBuffer): ByteBuffer = instance.apply {
        (this as Buffer).clear()
        order(ByteOrder.BIG_ENDIAN)
    }
}
