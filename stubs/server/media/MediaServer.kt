// Stand-in for the track hosts: a local HTTP server on 127.0.0.1 serving MP3 files and HLS playlists (TS chunks, one AES-encrypted) made in memory.
package server.media

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class MediaServer private constructor(private val http: HttpServer) {

    /** Tracks by name: MPEG audio frames made from the name, so each track's bytes differ. */
    val tracks = mutableMapOf<String, ByteArray>()

    /** HLS tracks are cut into this many chunks; [encryptedChunks] chunks from [encryptedChunk] (0-based) on are AES-128 encrypted, each with its own key. */
    var chunkCount = 3
    var encryptedChunk = 1
    var encryptedChunks = 1
    private val encrypted get() = encryptedChunk until encryptedChunk + encryptedChunks
    fun key(chunk: Int): ByteArray = ByteArray(16) { (it * 17 + 3 + chunk).toByte() }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    fun audioUrl(name: String) = "${baseUrl}audio/$name.mp3"
    fun hlsUrl(name: String) = "${baseUrl}hls/$name/index.m3u8"

    init {
        http.createContext("/") { exchange ->
            val parts = exchange.requestURI.path.trim('/').split('/')
            val body: ByteArray? = when {
                parts.size == 2 && parts[0] == "audio" -> tracks[parts[1].removeSuffix(".mp3")]
                parts.size == 3 && parts[0] == "hls" -> tracks[parts[1]]?.let { hls(it, parts[2]) }
                else -> null
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
    }

    fun stop() = http.stop(0)

    fun addTrack(name: String, frames: Int = 60): ByteArray = mp3(name, frames).also { tracks[name] = it }

    private fun hls(track: ByteArray, file: String): ByteArray? = when {
        file == "index.m3u8" -> buildString {
            append("#EXTM3U\n#EXT-X-TARGETDURATION:10\n")
            for (i in 0 until chunkCount) {
                if (i in encrypted) append("#EXT-X-KEY:METHOD=AES-128,URI=\"key$i.bin\"\n")
                if (i == encrypted.last + 1) append("#EXT-X-KEY:METHOD=NONE\n")
                append("#EXTINF:1.0,\nseg$i.ts\n")
            }
            append("#EXT-X-ENDLIST\n")
        }.toByteArray()
        file.startsWith("key") && file.endsWith(".bin") -> file.removePrefix("key").removeSuffix(".bin").toIntOrNull()?.let(::key)
        file.startsWith("seg") && file.endsWith(".ts") -> {
            val i = file.removePrefix("seg").removeSuffix(".ts").toIntOrNull() ?: return null
            if (i !in 0 until chunkCount) return null
            val ts = toTs(piece(track, i))
            if (i in encrypted) encrypt(ts, i) else ts
        }
        else -> null
    }

    /** The i-th of [chunkCount] pieces of the track. */
    fun piece(track: ByteArray, i: Int): ByteArray {
        val size = (track.size + chunkCount - 1) / chunkCount
        return track.copyOfRange(minOf(i * size, track.size), minOf((i + 1) * size, track.size))
    }

    /** AES-128-CBC with the segment's key and the IV its media sequence number gives (0-based: the playlist names no EXT-X-MEDIA-SEQUENCE), big-endian. */
    private fun encrypt(data: ByteArray, segmentNumber: Int): ByteArray {
        val iv = ByteArray(16)
        var n = segmentNumber
        var i = 15
        while (n > 0) { iv[i--] = (n and 0xff).toByte(); n = n ushr 8 }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key(segmentNumber), "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }

    companion object {
        private const val PID = 0x100

        fun start(): MediaServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            return MediaServer(http).also { http.start() }
        }

        /** MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each) whose payload comes from the name. */
        fun mp3(name: String, frames: Int): ByteArray {
            val out = ByteArrayOutputStream()
            val seed = name.hashCode()
            repeat(frames) { f ->
                out.write(byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64))
                repeat(413) { out.write(((seed + f * 31 + it * 7) and 0x7F)) }
            }
            return out.toByteArray()
        }

        /** Wraps data in 188-byte MPEG-TS packets of one stream; the last one is filled up with an adaptation field. */
        fun toTs(data: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            var pos = 0
            var counter = 0
            while (pos < data.size) {
                val len = minOf(184, data.size - pos)
                out.write(0x47)
                out.write(PID shr 8)
                out.write(PID and 0xff)
                if (len == 184) {
                    out.write(0x10 or (counter and 0x0f))
                } else {
                    out.write(0x30 or (counter and 0x0f))
                    val stuffing = 184 - len - 1
                    out.write(stuffing)
                    if (stuffing > 0) { out.write(0x00); repeat(stuffing - 1) { out.write(0xFF) } }
                }
                out.write(data, pos, len)
                pos += len
                counter++
            }
            return out.toByteArray()
        }
    }
}
