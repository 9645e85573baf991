// Stand-in for iTunes search (itunes.apple.com) and its artwork host: songs and albums in memory, served through server.gateway.
package server.itunes

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import server.gateway.Gateway
import server.gateway.Gateway.Request
import server.gateway.Gateway.Response
import server.lyrics.LyricsServers

object ItunesServer {

    const val ARTWORK_HOST = "is1-ssl.mzstatic.com"

    /** One artwork colour per album of the lyrics catalogue, plus albums only iTunes knows. */
    class Entry(val trackId: Int, val trackName: String, val artistName: String, val collectionName: String, val year: Int, val color: Int)

    val entries: MutableList<Entry> = (LyricsServers.songs.map {
        Entry(1000 + it.id, it.title, it.artist, it.album, 2019 + it.id, 0x305080 + it.album.hashCode().and(0x3F3F3F))
    } + Entry(1100, "Glass Garden", "Mira Stone", "Glass Garden", 2021, 0x2E8B57)).toMutableList()

    @Volatile private var started = false

    @Synchronized
    fun start() {
        if (started) return
        Gateway.register("itunes.apple.com", ::search)
        Gateway.register(ARTWORK_HOST, ::artwork)
        started = true
    }

    /** GET /search?term=&media=music&entity=song,...&limit=: every word of term must be in artist, track or album. */
    fun search(request: Request): Response {
        if (request.path != "/search") return Response.json(404, """{"errorMessage":"Invalid request"}""")
        val words = request.param("term").lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        val limit = request.param("limit").toIntOrNull() ?: 50
        val found = entries.filter { e ->
            words.isNotEmpty() && words.all { it in "${e.artistName} ${e.trackName} ${e.collectionName}".lowercase() }
        }.take(limit)
        return Response.json(200, buildJsonObject {
            put("resultCount", found.size)
            putJsonArray("results") {
                found.forEach { e ->
                    add(buildJsonObject {
                        put("wrapperType", "track")
                        put("kind", "song")
                        put("trackId", e.trackId)
                        put("trackName", e.trackName)
                        put("artistName", e.artistName)
                        put("collectionName", e.collectionName)
                        put("releaseDate", "${e.year}-01-01T12:00:00Z")
                        put("artworkUrl100", "https://$ARTWORK_HOST/image/thumb/Music/${e.trackId}/100x100bb.jpg")
                    })
                }
            }
        }.toString())
    }

    /** GET /image/thumb/Music/<trackId>/<n>x<n>bb.jpg: the album's colour at that size (PNG). */
    fun artwork(request: Request): Response {
        val match = Regex("/image/thumb/Music/(\\d+)/(\\d+)x(\\d+)bb\\.jpg").matchEntire(request.path)
        val entry = match?.let { m -> entries.firstOrNull { it.trackId == m.groupValues[1].toInt() } }
            ?: return Response(404, "text/plain", "no artwork")
        val size = match.groupValues[2].toInt().coerceIn(1, 1000)
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, entry.color)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Response(200, "image/png", out.toByteArray())
    }
}
