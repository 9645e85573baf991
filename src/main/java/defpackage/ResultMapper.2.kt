/*
 * Turns a builder's buffer chain into a read packet, returning the shared empty packet when its
 * head is the empty buffer view.
 */
package defpackage

fun BytePacketBuilder.toByteReadPacket(): ByteReadPacket {
    val head = head()
    return if (head === BufferView.empty()) {
        ByteReadPacket.empty()
    } else {
        ByteReadPacket(bufferChain(head), remaining())
    }
}
