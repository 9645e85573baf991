// Stand-in for a proxy endpoint of the config: a local HTTP proxy on 127.0.0.1 that relays each request to its target
// (through the gateway for a host the gateway serves, as the app's own connection goes).
package server.proxy

import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import kotlin.concurrent.thread
import server.gateway.Gateway

class ProxyServer private constructor(private val server: ServerSocket) {

    val port: Int get() = server.localPort

    /** Target host:port of every request relayed, in order. */
    val relayed = java.util.concurrent.CopyOnWriteArrayList<String>()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
    }

    private fun serve(client: Socket) {
        val input = client.getInputStream()
        val head = readHead(input) ?: return
        val lines = head.split("\r\n")
        val (method, target) = lines[0].split(" ").let { it[0] to it[1] }
        val out = client.getOutputStream()
        if (method == "CONNECT") {
            val (host, port) = target.split(":").let { it[0] to it[1].toInt() }
            relayed += "$host:$port"
            val gateway = Gateway.portFor(host)
            val upstream = open(host, port, gateway)
                ?: return out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray())
            upstream.use {
                // The gateway answers the CONNECT itself.
                if (gateway > 0) upstream.getOutputStream().write("$head\r\n\r\n".toByteArray(Charsets.ISO_8859_1))
                else { out.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); out.flush() }
                val back = thread(isDaemon = true) { pipe(upstream.getInputStream(), out) }
                pipe(input, upstream.getOutputStream()); back.join()
            }
            return
        }
        val uri = URI(target)
        val port = if (uri.port > 0) uri.port else 80
        relayed += "${uri.host}:$port"
        val gateway = Gateway.portFor(uri.host)
        val upstream = open(uri.host, port, gateway)
            ?: return out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        upstream.use {
            val path = if (gateway > 0) target else (uri.rawPath.ifEmpty { "/" }) + (uri.rawQuery?.let { "?$it" } ?: "")
            val headers = lines.drop(1).filter { it.isNotEmpty() && !it.startsWith("Proxy-", true) && !it.startsWith("Connection", true) }
            val request = "$method $path HTTP/1.1\r\n" + headers.joinToString("") { "$it\r\n" } + "Connection: close\r\n\r\n"
            upstream.getOutputStream().write(request.toByteArray())
            val length = headers.firstOrNull { it.startsWith("Content-Length:", true) }?.substringAfter(":")?.trim()?.toLong() ?: 0
            if (length > 0) copy(input, upstream.getOutputStream(), length)
            pipe(upstream.getInputStream(), out)
        }
    }

    /** A socket to host:port, or to the gateway where it serves the host (gatewayPort above 0). */
    private fun open(host: String, port: Int, gatewayPort: Int) =
        runCatching { if (gatewayPort > 0) Socket(InetAddress.getLoopbackAddress(), gatewayPort) else Socket(host, port) }.getOrNull()

    private fun readHead(input: InputStream): String? {
        val bytes = java.io.ByteArrayOutputStream()
        while (true) {
            val b = input.read(); if (b < 0) return null
            bytes.write(b)
            val s = bytes.size()
            if (s >= 4 && bytes.toByteArray().let { it[s - 4] == '\r'.code.toByte() && it[s - 3] == '\n'.code.toByte() && it[s - 2] == '\r'.code.toByte() && it[s - 1] == '\n'.code.toByte() })
                return bytes.toString(Charsets.ISO_8859_1.name()).trimEnd()
        }
    }

    private fun copy(from: InputStream, to: OutputStream, count: Long) {
        val buf = ByteArray(8192); var left = count
        while (left > 0) { val n = from.read(buf, 0, minOf(buf.size.toLong(), left).toInt()); if (n < 0) break; to.write(buf, 0, n); left -= n }
    }

    private fun pipe(from: InputStream, to: OutputStream) = runCatching { from.copyTo(to); to.flush() }

    fun stop() = server.close()

    companion object {
        fun start(): ProxyServer = ProxyServer(ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")))
    }
}
