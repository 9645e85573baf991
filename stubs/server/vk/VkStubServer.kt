// Stand-in for the VK hosts (vk.com, api.vk.com, login.vk.com, id.vk.com), served through the local gateway on 127.0.0.1.
package server.vk

import server.gateway.Gateway

/**
 * The app's clients keep their https://...vk.com URLs: the gateway's JVM proxy and trust settings
 * route them here (OkHttp and Ktor CIO both read the default ProxySelector). Each answer comes from
 * [api], computed from [data].
 */
class VkStubServer private constructor(val data: VkStubData) {

    class Request(
        val method: String, val host: String, val path: String,
        val headers: Map<String, String>, val params: Map<String, String>,
    ) {
        val cookies: Map<String, String>
            get() = headers["cookie"].orEmpty().split(";").map { it.trim() }.filter { "=" in it }
                .associate { it.substringBefore("=") to it.substringAfter("=") }
    }

    /** [png] is an image answer's bytes, sent in place of [body]. */
    class Response(val body: String, val status: Int = 200, val cookies: List<String> = emptyList(), val png: ByteArray? = null)

    val api = VkStubApi(data)

    private fun handle(request: Gateway.Request): Gateway.Response {
        // A multipart body (the cover upload's image) holds no form fields.
        val params = request.query + if (request.headers["content-type"].orEmpty().startsWith("multipart/")) emptyMap() else Gateway.parseForm(request.body)
        val response = api.handle(Request(request.method, request.host, request.path, request.headers, params))
        response.png?.let { return Gateway.Response(response.status, "image/png", it) }
        return Gateway.Response.json(response.status, response.body).also { out ->
            response.cookies.forEach { out.header("Set-Cookie", "$it; path=/; domain=.vk.com") }
        }
    }

    companion object {
        val HOSTS = listOf("vk.com", "m.vk.com", "api.vk.com", "login.vk.com", "id.vk.com", "oauth.vk.com")

        private var current: VkStubServer? = null

        /** Starts the stand-in with the seed data (once per process) and registers its hosts on the gateway. */
        @Synchronized
        fun start(): VkStubServer = current ?: VkStubServer(VkStubData().seed()).also { server ->
            HOSTS.forEach { host -> Gateway.register(host, server::handle) }
            current = server
        }
    }
}
