/*
 * Upgrades the streams of a connected socket to TLS. The config comes either ready-made or built
 * from a builder lambda.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

public suspend inline fun SocketStreams.tls(
    coroutineContext: CoroutineContext,
    block: TlsConfigBuilder.() -> Unit
): ServiceContract {
    // The builder lambda is applied and built before the handshake starts.
    val config = TlsConfigBuilder().apply(block).build()
    return tls(coroutineContext, config)
}


public suspend fun SocketStreams.tls(
    coroutineContext: CoroutineContext,
    config: TlsConfig
): ServiceContract {
    // On any handshake failure, both channels are cancelled with the cause and the socket is
    // closed before rethrowing, so nothing stays open.
    try {
        return tlsHandshake(socket, input, output, config, coroutineContext)
    } catch (cause: Throwable) {
        input.cancel(cause)
        output.cancel(cause)
        socket.close()
        throw cause
    }
}
