/*
 * Adapts java.net.Proxy for Ktor: SOCKS and HTTP map to matching ProxyType, other types to
 * UNKNOWN.
 */
package defpackage

import java.net.Proxy
import java.net.SocketAddress
import io.ktor.client.engine.ProxyType

val Proxy.type: ProxyType
    get() = when (type()) {
        Proxy.Type.SOCKS -> ProxyType.SOCKS
        Proxy.Type.HTTP -> ProxyType.HTTP
        else -> ProxyType.UNKNOWN
    }

fun Proxy.socketAddress(): SocketAddress = this.address()
