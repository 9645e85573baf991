/*
 * Holds a mutable packet and status, starting empty at HelloRequest.
 */
package defpackage

class ViewState2 {
    var packet: ByteReadPacket = ByteReadPacket.Companion.getEmpty()
    var state: ViewStatus = ViewStatus.HelloRequest
}
