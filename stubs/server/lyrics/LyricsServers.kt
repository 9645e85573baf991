// Stand-in for the lyrics providers (lrclib.net, www.musixmatch.com, genius.com): a few songs in memory, served through server.gateway.
package server.lyrics

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import server.gateway.Gateway
import server.gateway.Gateway.Request
import server.gateway.Gateway.Response

/** A song and which providers know it; [synced] is LRC, the plain text is it without time tags. */
class Song(
    val id: Int,
    val title: String,
    val artist: String,
    val album: String,
    val duration: Int,
    val synced: String,
    val providers: Set<String>,
) {
    val plain: String get() = synced.lines().joinToString("\n") { it.replace(Regex("^\\[\\d+:\\d+(\\.\\d+)?]\\s?"), "") }
    val slug: String get() = "$artist $title".replace(Regex("[^A-Za-z0-9]+"), "-").trim('-') + "-lyrics"
}

object LyricsServers {

    val songs = mutableListOf(
        Song(
            1, "Northern Lights", "Aurora Fields", "Polar Nights", 184,
            "[00:01.00] Under the northern lights\n[00:05.50] We walk the frozen line\n[00:10.00] Colours in the sky\n[00:14.20] Tell me you are mine",
            setOf("lrclib", "musixmatch", "genius"),
        ),
        Song(
            2, "Paper Boats", "The Harbour", "Low Tide", 201,
            "[00:02.00] Paper boats on the river\n[00:06.00] Carry every word I said\n[00:11.00] Down to where the water ends",
            setOf("musixmatch"),
        ),
        Song(
            3, "City Rain", "Nora Vale", "Night Streets", 176,
            "[00:00.50] City rain on the window\n[00:04.00] Neon in the puddles below",
            setOf("genius"),
        ),
        Song(
            4, "Summer Static", "Aurora Fields", "Polar Nights", 222,
            "[00:03.00] Summer static on the radio\n[00:07.00] Songs we used to know\n[00:12.00] Turn it up and let it go",
            setOf("lrclib"),
        ),
        Song(
            5, "Quiet Harbour", "Lune", "Evening Tide", 195,
            "[00:01.00] Quiet harbour, boats asleep\n[00:06.00] Lanterns on the water\n[00:11.00] Hold the evening close",
            setOf("lrclib", "genius"),
        ),
        // Also a track of the VK stand-in, which holds its own lyrics for it.
        Song(
            6, "Blood Type", "Kino", "Blood Type", 281,
            "[00:04.00] Snow on the rails tonight\n[00:09.00] Nobody waiting at the gate",
            setOf("lrclib", "musixmatch", "genius"),
        ),
        // A VK stand-in's track it holds no lyrics for.
        Song(
            7, "Star Called Sun", "Kino", "Star Called Sun", 225,
            "[00:03.00] Light above the quiet town\n[00:08.00] Warm upon the faces there",
            setOf("lrclib"),
        ),
    )

    const val MUSIXMATCH_KEY = "musixmatch-web"

    @Volatile private var started = false

    @Synchronized
    fun start() {
        if (started) return
        Gateway.register("lrclib.net", ::lrclib)
        Gateway.register("www.musixmatch.com", ::musixmatch)
        Gateway.register("genius.com", ::genius)
        started = true
    }

    private fun known(provider: String, track: String, artist: String) = songs.firstOrNull {
        provider in it.providers && it.title.equals(track.trim(), true) && it.artist.equals(artist.trim(), true)
    }

    /** lrclib: GET /api/get?track_name=&artist_name= finds one song; 404 TrackNotFound otherwise. */
    fun lrclib(request: Request): Response {
        if (request.path != "/api/get") return Response.json(404, """{"statusCode":404,"name":"NotFound","message":"No route"}""")
        val song = known("lrclib", request.param("track_name"), request.param("artist_name"))
            ?: return Response.json(404, """{"statusCode":404,"name":"TrackNotFound","message":"Failed to find specified track"}""")
        return Response.json(200, buildJsonObject {
            put("id", song.id)
            put("trackName", song.title)
            put("artistName", song.artist)
            put("albumName", song.album)
            put("duration", song.duration)
            put("instrumental", false)
            put("plainLyrics", song.plain)
            put("syncedLyrics", song.synced)
        }.toString())
    }

    /** Musixmatch: GET /ws/1.1/matcher.lyrics.get?q_track=&q_artist= with a valid signature. */
    fun musixmatch(request: Request): Response {
        fun envelope(status: Int, hint: String, body: kotlinx.serialization.json.JsonElement) = Response.json(200, buildJsonObject {
            putJsonObject("message") {
                putJsonObject("header") { put("status_code", status); put("hint", hint) }
                put("body", body)
            }
        }.toString())
        if (request.path != "/ws/1.1/matcher.lyrics.get") return envelope(404, "no method", JsonArray(emptyList()))
        if (!signed(request)) return envelope(401, "invalid signature", JsonArray(emptyList()))
        val song = known("musixmatch", request.param("q_track"), request.param("q_artist"))
            ?: return envelope(404, "", JsonArray(emptyList()))
        return envelope(200, "", buildJsonObject {
            putJsonObject("lyrics") {
                put("lyrics_id", song.id)
                put("lyrics_body", song.plain)
                put("lyrics_language", "en")
            }
        })
    }

    private fun signed(request: Request): Boolean {
        val target = request.rawTarget
        val at = target.indexOf("&signature=").takeIf { it > 0 } ?: target.indexOf("?signature=")
        if (at < 0) return false
        val date = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(MUSIXMATCH_KEY.toByteArray(), "HmacSHA1")) }
        val expected = Base64.getEncoder().encodeToString(mac.doFinal(("https://${request.host}" + target.substring(0, at) + date).toByteArray()))
        return request.param("signature") == expected && request.param("signature_protocol") == "sha1"
    }

    /** Genius: GET /api/search/song?q= matches every word against title and artist; GET /<slug> is the song page. */
    fun genius(request: Request): Response {
        val withGenius = songs.filter { "genius" in it.providers }
        if (request.path == "/api/search/song") {
            val words = request.param("q").lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
            val hits = withGenius.filter { song -> words.isNotEmpty() && words.all { it in "${song.title} ${song.artist}".lowercase() } }
            return Response.json(200, buildJsonObject {
                putJsonObject("meta") { put("status", 200) }
                putJsonObject("response") {
                    putJsonArray("sections") {
                        add(buildJsonObject {
                            put("type", "song")
                            put("hits", buildJsonArray {
                                hits.forEach { song ->
                                    add(buildJsonObject {
                                        put("type", "song")
                                        putJsonObject("result") {
                                            put("id", song.id)
                                            put("title", song.title)
                                            putJsonObject("primary_artist") { put("name", song.artist) }
                                            put("url", "https://genius.com/${song.slug}")
                                        }
                                    })
                                }
                            })
                        })
                    }
                }
            }.toString())
        }
        val song = withGenius.firstOrNull { "/${it.slug}" == request.path }
            ?: return Response(404, "text/html", "<html><body>Page not found</body></html>")
        val lines = song.plain.lines().joinToString("<br/>") { it.replace("&", "&amp;").replace("<", "&lt;") }
        return Response(200, "text/html; charset=utf-8",
            "<html><head><title>${song.artist} – ${song.title} Lyrics</title></head><body>" +
                "<h1>${song.title}</h1><div data-lyrics-container=\"true\">$lines</div></body></html>")
    }
}
