/*
 * Read host and port from socket addresses, falling back to "" and 0 otherwise.
 */
package defpackage

import java.net.InetSocketAddress
import java.net.SocketAddress

fun SocketAddress.hostname(): String = (this as? InetSocketAddress)?.hostName
    ?: (this as? InetSocketAddress)?.address?.hostName
    ?: ""

fun SocketAddress.port(): Int = (this as? InetSocketAddress)?.port ?: 0
