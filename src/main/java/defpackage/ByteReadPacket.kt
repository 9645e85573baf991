package defpackage

import java.nio.ByteBuffer

/**
 * Read-only immutable byte packet
 */
class ByteReadPacket(head: BufferView, remaining: Long, pool: ManagedResource<BufferView>) :
        AbstractInput(head, remaining, pool) {
    init {
        // Runs after the AbstractInput constructor, with head, remaining and pool already set.
        initialize()
    }

    /**
     * Create a new [ByteReadPacket] from [BufferView]
     */
    constructor(head: BufferView, pool: ManagedResource<BufferView>) : this(head, remainingOf(head), pool)

    /**
     * The packet is complete at construction: no next head is fetched, fillBuffer supplies 0
     * bytes, and release does nothing.
     */
    final override fun release() {}
    final override fun prepareReadHead(): BufferView? = null
    final override fun fillBuffer(destination: ByteBuffer, offset: Int, length: Int): Int = 0

    /**
     * Create a shallow copy of the packet producing another with the same content. This doesn't call [release].
     */
    fun copy(): ByteReadPacket = ByteReadPacket(head.copyAll(), remaining, pool)

    override fun toString(): String = "ByteReadPacket($remaining bytes remaining)"

    companion object {
        /**
         * A shared instance with 0 bytes remaining, built on BufferView.empty and its pool.
         */
        val Empty: ByteReadPacket = ByteReadPacket(BufferView.empty, 0L, BufferView.emptyPool)
    }

}
