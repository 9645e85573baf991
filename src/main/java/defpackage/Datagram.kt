package defpackage

/**
 * A _datagram_: a [packet] together with its [address].
 *
 * Note that size of a [packet] must not exceed 65535 bytes.
 */
public class Datagram(val packet: ByteReadPacket, val address: AddressSource) {
    init {
        // 0xffff is 65535; a larger packet fails construction with IllegalArgumentException.
        require(packet.remaining <= 0xffff) { "Datagram size limit exceeded: ${packet.remaining} of possible 65535" }
    }
}
