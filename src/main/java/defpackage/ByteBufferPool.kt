/*
 * Pool contract: allocate ByteBuffers by Int or Long size and release them back.
 */
package defpackage

import java.nio.ByteBuffer

public interface ByteBufferPool {

   public fun allocate(size: Int): ByteBuffer

   public fun allocate(size: Long): ByteBuffer

   public fun release(instance: ByteBuffer)

}
