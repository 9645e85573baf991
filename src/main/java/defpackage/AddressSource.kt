/*
 * Closed hierarchy whose variants each produce a socket address on request.
 */
package defpackage

import java.net.SocketAddress

 sealed class AddressSource {
     abstract fun address(): SocketAddress
}
