// Stand-in for the radio directory: a local HTTP server on 127.0.0.1 holding stations, channels and their playlists; a channel's stream goes on at the audio stand-in.
package server.radio

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO
import server.audio.AudioServer

class RadioServer private constructor(private val http: HttpServer) {

    class Channel(val id: String, val title: String, val description: String, val color: String, val toneHz: Int,
                  val playlist: List<Pair<String, String>>)

    class Station(val id: String, val slug: String, val title: String, val color: String, val channels: List<Channel>)

    /** The folders of the main page: "0" opens the favourites, "1" the custom stations. */
    val folders = listOf(Triple("0", "favourites", "Favourites"), Triple("1", "custom", "My stations"))

    val stations = mutableListOf(
        Station("10", "wave", "Wave FM", "#1E88E5", listOf(
            Channel("1", "Wave Pop", "Pop hits all day", "#42A5F5", 440,
                listOf("Nova" to "Blue Lights", "The Keys" to "Summer Road", "Mila" to "Paper Hearts", "Orbit" to "Falling Up")),
            Channel("2", "Wave Chill", "Slow songs for the evening", "#26C6DA", 330,
                listOf("Lune" to "Quiet Harbour", "Sand" to "Low Tide", "Aster" to "Afterglow")),
        )),
        Station("20", "jazz", "Jazz Corner", "#8E24AA", listOf(
            Channel("1", "Jazz Classics", "Standards and swing", "#AB47BC", 262,
                listOf("Trio Blue" to "Late Night Walk", "Ella Moss" to "Velvet", "Sam Reed" to "Midtown")),
        )),
        Station("30", "rock", "Rock Arena", "#E53935", listOf(
            Channel("1", "Rock Live", "Concert recordings", "#EF5350", 523,
                listOf("Iron Bell" to "Thunder Lane", "Gravel" to "Engine", "Static" to "Red Line", "Volt" to "Overdrive")),
            Channel("2", "Rock Ballads", "Power ballads", "#FF7043", 392, emptyList()),
        )),
    )

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/"

    /** Seconds each playlist entry is on air; the track on air is worked out from the clock. */
    var trackSeconds = 180L
    var clock: () -> Long = { System.currentTimeMillis() / 1000 }

    init {
        http.createContext("/api/radio/") { exchange ->
            val query = parseQuery(exchange.requestURI.rawQuery)
            val path = exchange.requestURI.path.removePrefix("/api/radio/")
            try {
                when {
                    path == "main_page.php" -> json(exchange, mainPage())
                    path == "station_page.php" -> json(exchange, stationPage(query["station_id"]))
                    path == "channels.php" -> json(exchange, channelsByIds(query["channels_ids"].orEmpty()))
                    path == "channel_page.php" -> json(exchange, channelPage(query["method"], query["station_id"], query["channel_id"]))
                    path.startsWith("stream/") -> redirect(exchange, stream(path.removePrefix("stream/")))
                    path.startsWith("image/") -> send(exchange, 200, "image/png", image(path.removePrefix("image/").removeSuffix(".png")))
                    else -> error(exchange, 404, "not_found", "No method $path")
                }
            } catch (e: NoSuchElementException) {
                error(exchange, 404, "not_found", e.message.orEmpty())
            }
        }
        http.start()
    }

    private fun mainPage() = buildJsonObject {
        put("items", buildJsonArray {
            folders.forEach { (id, slug, title) -> add(item(id, slug, "folder", title, "#546E7A", 1)) }
            stations.forEach { add(item(it.id, it.slug, "station", it.title, it.color, 1)) }
        })
    }

    private fun item(id: String, slug: String, type: String, title: String, color: String, size: Int) = buildJsonObject {
        put("id", id); put("slug", slug); put("type", type); put("title", title)
        put("image", "${baseUrl}radio/image/$slug.png"); put("color", color); put("size", size)
    }

    private fun station(id: String?) = stations.firstOrNull { it.id == id } ?: throw NoSuchElementException("No station $id")

    private fun channel(station: Station, id: String?) =
        station.channels.firstOrNull { it.id == id } ?: throw NoSuchElementException("No channel $id at ${station.id}")

    private fun stationInfo(station: Station) = buildJsonObject {
        put("id", station.id); put("slug", station.slug); put("title", station.title)
        put("image", "${baseUrl}radio/image/${station.slug}.png"); put("color", station.color)
    }

    private fun channelInfo(station: Station, channel: Channel) = buildJsonObject {
        put("id", channel.id); put("stationId", station.id); put("stationName", station.title)
        put("title", channel.title); put("description", channel.description)
        put("image", "${baseUrl}radio/image/${station.slug}-${channel.id}.png")
        put("stream", streamUrl(station, channel)); put("color", channel.color)
        put("hasOnAir", channel.playlist.isNotEmpty()); put("hasHistory", channel.playlist.size > 1)
    }

    fun streamUrl(station: Station, channel: Channel) = "${baseUrl}radio/stream/${station.id}/${channel.id}.wav"

    private fun stationPage(stationId: String?) = station(stationId).let { station ->
        buildJsonObject {
            put("station", stationInfo(station))
            put("channels", JsonArray(station.channels.map { channelInfo(station, it) }))
        }
    }

    /** channels_ids reads "channelId=stationId,channelId=stationId"; pairs naming nothing are skipped. */
    private fun channelsByIds(ids: String) = JsonArray(ids.split(',').filter { it.contains('=') }.mapNotNull { pair ->
        val (channelId, stationId) = pair.split('=', limit = 2)
        val station = stations.firstOrNull { it.id == stationId } ?: return@mapNotNull null
        station.channels.firstOrNull { it.id == channelId }?.let { channelInfo(station, it) }
    })

    private fun channelPage(method: String?, stationId: String?, channelId: String?): JsonElement {
        val station = station(stationId)
        val channel = channel(station, channelId)
        return when (method) {
            "now" -> JsonArray(tracks(station, channel, 1))
            "history" -> JsonArray(tracks(station, channel, 10))
            "stream" -> buildJsonObject { put("stream", streamUrl(station, channel)) }
            "details" -> buildJsonObject {
                put("station", stationInfo(station))
                put("channel", channelInfo(station, channel))
                put("hasOnAir", channel.playlist.isNotEmpty()); put("hasHistory", channel.playlist.size > 1)
            }
            else -> throw NoSuchElementException("No method $method")
        }
    }

    /** The track on air first, then those played before it, one playlist entry per trackSeconds. */
    private fun tracks(station: Station, channel: Channel, count: Int): List<JsonObject> {
        if (channel.playlist.isEmpty()) return emptyList()
        val slot = clock() / trackSeconds
        return (0 until minOf(count, channel.playlist.size).toLong()).map { back ->
            val index = ((slot - back) % channel.playlist.size).toInt()
            val (artist, title) = channel.playlist[index]
            buildJsonObject {
                put("id", "${station.id}-${channel.id}-$index"); put("channelId", channel.id)
                put("title", title); put("artist", artist); put("time", (slot - back) * trackSeconds)
            }
        }
    }

    /** Where the channel's tone goes on air: the audio host's clip without an end, sent at the pace of playback. */
    private fun stream(path: String): String {
        val (stationId, channelFile) = path.split('/', limit = 2)
        val channel = channel(station(stationId), channelFile.removeSuffix(".wav"))
        return AudioServer.start().add("radio-$stationId-${channel.id}", -1, channel.toneHz)
    }

    /** A plain square in the colour of the station, folder or channel the name stands for. */
    private fun image(name: String): ByteArray {
        val station = stations.firstOrNull { it.slug == name.substringBefore('-') }
        val color = station?.channels?.firstOrNull { it.id == name.substringAfter('-', "") }?.color
            ?: station?.color ?: "#546E7A"
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { this.color = java.awt.Color.decode(color); fillRect(0, 0, 64, 64); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun json(exchange: HttpExchange, body: JsonElement) =
        send(exchange, 200, "application/json", body.toString().toByteArray())

    private fun error(exchange: HttpExchange, status: Int, code: String, message: String) = send(exchange, status,
        "application/json", buildJsonObject { put("code", JsonPrimitive(code)); put("message", message) }.toString().toByteArray())

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.add("Location", location)
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() = http.stop(0)

    companion object {
        @Volatile private var running: RadioServer? = null

        /** Starts the server once per process on a free port of 127.0.0.1 and hands it back on later calls. */
        @JvmStatic @Synchronized
        fun start(): RadioServer = running ?: RadioServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)).also { running = it }
    }
}
