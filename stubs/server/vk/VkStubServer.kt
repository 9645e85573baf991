// Stand-in for the VK hosts (vk.com, api.vk.com, login.vk.com, id.vk.com) and the tracks' audio host (cs1.vk.example), served through the local gateway on 127.0.0.1.
package server.vk

import server.audio.AudioServer
import server.gateway.Gateway
import server.media.MediaServer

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

    /**
     * The tracks' audio host ([VkStubData.Track.url]). VK's track URLs name HLS playlists, which the downloads read:
     * here one MPEG-TS segment of the track's [mp3] frames. The player plays every URL as one progressive stream (its
     * HLS factory is a stand-in) and asks for it as a streaming player does (Icy-MetaData): that call goes on to the
     * audio stand-in, which sends the track's tone at the pace of playback, with byte ranges.
     */
    private fun audio(request: Gateway.Request): Gateway.Response {
        val file = request.path.removePrefix("/audio/")
        val track = data.track(file.substringBeforeLast('.')) ?: return Gateway.Response(404, "text/plain", "no track $file")
        return when {
            file.endsWith(".ts") -> Gateway.Response(200, "video/mp2t", MediaServer.toTs(mp3(track)))
            request.headers["icy-metadata"] == "1" ->
                Gateway.Response.relay(AudioServer.start().add(track.fullId, track.duration * 1000, 220 + 110 * (track.id % 8)))
            else -> Gateway.Response(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-TARGETDURATION:${track.duration}\n#EXTINF:${track.duration}.0,\n${track.fullId}.ts\n#EXT-X-ENDLIST\n")
        }
    }

    /** The track's MP3 frames (1152 samples at 44.1 kHz each), as many as its duration holds. */
    fun mp3(track: VkStubData.Track) = MediaServer.mp3(track.fullId, track.duration * 44100 / 1152)

    companion object {
        val HOSTS = listOf("vk.com", "m.vk.com", "api.vk.com", "login.vk.com", "id.vk.com", "oauth.vk.com")

        private var current: VkStubServer? = null

        /** Starts the stand-in with the seed data (once per process) and registers its hosts and the audio host on the gateway. */
        @Synchronized
        fun start(): VkStubServer = current ?: VkStubServer(VkStubData().seed()).also { server ->
            HOSTS.forEach { host -> Gateway.register(host, server::handle) }
            Gateway.register("cs1.vk.example", server::audio)
            current = server
        }
    }
}
