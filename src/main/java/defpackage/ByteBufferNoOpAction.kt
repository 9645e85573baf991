package defpackage

import java.nio.ByteBuffer

/**
 * Callback that ignores the buffer it receives.
 */
internal object ByteBufferNoOpAction : (ByteBuffer) -> Unit {
    /**
     * Leaves the buffer untouched.
     */
    override fun invoke(it: ByteBuffer) {}
}
