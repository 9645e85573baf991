/*
 * Adapts OutputStream writes onto packet, which must be assigned before any write.
 */
package defpackage

import java.io.OutputStream

class SinkOutputStream : OutputStream() {
    /**
     * Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var packet: s60
    override fun write(b: Int) {
        packet.balneation(b.toByte())
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        usb.acersecomic(packet, b, off, len)
    }

    /**
     * Closing does nothing, so packet stays usable.
     */
    override fun close() {
    }
}
