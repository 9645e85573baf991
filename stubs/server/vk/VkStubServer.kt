// Stand-in for the VK hosts: a local HTTP proxy on 127.0.0.1 that answers vk.com, api.vk.com, login.vk.com and id.vk.com itself.
package server.vk

import io.ktor.network.tls.certificates.buildKeyStore
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * Clients reach it as an HTTP proxy: https requests come as CONNECT tunnels, which this server ends
 * itself with a certificate for the VK hosts (trusted through javax.net.ssl.trustStore).
 */
class VkStubServer(val data: VkStubData = VkStubData().seed()) {

    class Request(
        val method: String, val host: String, val path: String,
        val headers: Map<String, String>, val params: Map<String, String>,
    ) {
        val cookies: Map<String, String>
            get() = headers["cookie"].orEmpty().split(";").map { it.trim() }.filter { "=" in it }
                .associate { it.substringBefore("=") to it.substringAfter("=") }
    }

    class Response(val body: String, val status: Int = 200, val cookies: List<String> = emptyList())

    val api = VkStubApi(data)
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = socket.localPort
    /** The proxy setting that points a client at this server. */
    val proxy: Proxy get() = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", port))
    private val sslContext: SSLContext

    init {
        val keyStore = buildKeyStore {
            certificate("vk") {
                password = PASSWORD
                domains = HOSTS
            }
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore, PASSWORD.toCharArray())
        sslContext = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        trust(keyStore)
        thread(isDaemon = true, name = "vk-stub") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { client.use { serve(it) } } }
            }
        }
    }

    /** Routes the VK hosts of plain-proxy clients (OkHttp's default selector) through this server. */
    fun installProxySelector() {
        val fallback = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host.orEmpty().endsWith("vk.com")) listOf(proxy) else fallback?.select(uri) ?: listOf(Proxy.NO_PROXY)

            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: java.io.IOException?) {}
        })
    }

    fun stop() = socket.close()

    private fun serve(client: Socket) {
        var input: InputStream = BufferedInputStream(client.getInputStream())
        var output: OutputStream = client.getOutputStream()
        var line = readLine(input) ?: return
        var tunnelHost: String? = null
        if (line.startsWith("CONNECT ")) {
            tunnelHost = line.split(" ")[1].substringBefore(":")
            while (readLine(input).orEmpty().isNotEmpty()) Unit
            output.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); output.flush()
            val tls = sslContext.socketFactory.createSocket(client, tunnelHost, 443, false) as SSLSocket
            tls.useClientMode = false
            input = BufferedInputStream(tls.inputStream); output = tls.outputStream
            line = readLine(input) ?: return
        }
        val (method, target) = line.split(" ").let { it[0] to it[1] }
        val headers = linkedMapOf<String, String>()
        while (true) {
            val h = readLine(input) ?: return
            if (h.isEmpty()) break
            headers[h.substringBefore(":").trim().lowercase()] = h.substringAfter(":").trim()
        }
        val length = headers["content-length"]?.toIntOrNull() ?: 0
        val body = String(input.readNBytes(length))
        val uri = URI(target)
        val host = uri.host ?: tunnelHost ?: headers["host"].orEmpty().substringBefore(":")
        val params = parseForm(uri.rawQuery.orEmpty()) + parseForm(body)
        val response = runCatching { api.handle(Request(method, host, uri.path.orEmpty(), headers, params)) }
            .getOrElse { Response("""{"error":{"error_code":10,"error_msg":"Internal server error: ${it.message}"}}""", 500) }
        val bytes = response.body.toByteArray()
        val head = StringBuilder("HTTP/1.1 ${response.status} ${if (response.status == 200) "OK" else "Error"}\r\n")
            .append("Content-Type: application/json; charset=utf-8\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n")
        response.cookies.forEach { head.append("Set-Cookie: $it; path=/; domain=.vk.com\r\n") }
        output.write(head.append("\r\n").toString().toByteArray()); output.write(bytes); output.flush()
    }

    private fun readLine(input: InputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (sb.isEmpty()) null else sb.toString()
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }

    companion object {
        private const val PASSWORD = "vkstub"
        val HOSTS = listOf("vk.com", "m.vk.com", "api.vk.com", "login.vk.com", "id.vk.com", "oauth.vk.com")

        fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

        /** Makes the JVM's default trust managers accept this server's certificate. */
        private fun trust(keyStore: KeyStore) {
            val trustStore = KeyStore.getInstance("JKS").apply {
                load(null, null)
                setCertificateEntry("vk-stub", keyStore.getCertificate("vk"))
            }
            val file = File.createTempFile("vk-stub-trust", ".jks").apply { deleteOnExit() }
            file.outputStream().use { trustStore.store(it, PASSWORD.toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "JKS")
        }
    }
}
