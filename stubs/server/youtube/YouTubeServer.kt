// Stand-in for YouTube Music's innertube API (music.youtube.com/youtubei/v1): songs, albums, artists and playlists in memory, served through server.gateway.
package server.youtube

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.Json
import server.gateway.Gateway
import server.gateway.Gateway.Request
import server.gateway.Gateway.Response

object YouTubeServer {

    class Artist(val id: String, val name: String, val subscribers: String)
    class Album(val id: String, val title: String, val artist: Artist, val year: Int)
    class Song(val videoId: String, val title: String, val artist: Artist, val album: Album, val seconds: Int, val explicit: Boolean)
    class Playlist(val id: String, val title: String, val owner: String, val songs: List<Song>)

    private val aurora = Artist("UCaurora", "Aurora Fields", "1.2M subscribers")
    private val nora = Artist("UCnora", "Nora Vale", "310K subscribers")
    private val polar = Album("MPREpolar", "Polar Nights", aurora, 2020)
    private val streets = Album("MPREstreets", "Night Streets", nora, 2022)

    val artists = mutableListOf(aurora, nora)
    val albums = mutableListOf(polar, streets)
    val songs = mutableListOf(
        Song("yt-nl-001", "Northern Lights", aurora, polar, 184, false),
        Song("yt-ss-002", "Summer Static", aurora, polar, 222, false),
        Song("yt-cr-003", "City Rain", nora, streets, 176, true),
    )
    val playlists = mutableListOf(Playlist("VLPLnight", "Night Drive Mix", "YouTube Music", songs.toList()))

    @Volatile private var started = false

    @Synchronized
    fun start() {
        if (started) return
        Gateway.register("music.youtube.com", ::handle)
        started = true
    }

    fun handle(request: Request): Response {
        if (request.method != "POST" || request.path != "/youtubei/v1/search")
            return Response.json(404, """{"error":{"code":404,"message":"Requested entity was not found.","status":"NOT_FOUND"}}""")
        val body = Json.parseToJsonElement(request.body).jsonObject
        val client = body["context"]?.jsonObject?.get("client")?.jsonObject
        if (client?.get("clientName")?.jsonPrimitive?.content != "WEB_REMIX")
            return Response.json(400, """{"error":{"code":400,"message":"Request contains an invalid argument.","status":"INVALID_ARGUMENT"}}""")
        return Response.json(200, search(body["query"]?.jsonPrimitive?.content.orEmpty()).toString())
    }

    private fun matches(query: String, vararg fields: String): Boolean {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        val text = fields.joinToString(" ").lowercase()
        return words.isNotEmpty() && words.all { it in text }
    }

    /** Sections in YouTube Music's order: songs, albums, artists, playlists; a section with no match is left out. */
    fun search(query: String): JsonObject {
        val shelves = listOf(
            "Songs" to songs.filter { matches(query, it.title, it.artist.name, it.album.title) }.map(::songItem),
            "Albums" to albums.filter { matches(query, it.title, it.artist.name) }.map(::albumItem),
            "Artists" to artists.filter { matches(query, it.name) }.map(::artistItem),
            "Community playlists" to playlists.filter { matches(query, it.title) }.map(::playlistItem),
        ).filter { it.second.isNotEmpty() }
        return buildJsonObject {
            putJsonObject("contents") {
                putJsonObject("tabbedSearchResultsRenderer") {
                    putJsonArray("tabs") {
                        add(buildJsonObject {
                            putJsonObject("tabRenderer") {
                                put("title", "YT Music")
                                putJsonObject("content") {
                                    putJsonObject("sectionListRenderer") {
                                        putJsonArray("contents") {
                                            shelves.forEach { (title, items) ->
                                                add(buildJsonObject {
                                                    putJsonObject("musicShelfRenderer") {
                                                        put("title", runs(text(title)))
                                                        putJsonArray("contents") {
                                                            items.forEach { add(buildJsonObject { put("musicResponsiveListItemRenderer", it) }) }
                                                        }
                                                    }
                                                })
                                            }
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    private fun text(text: String, endpoint: JsonObject? = null) = buildJsonObject {
        put("text", text)
        if (endpoint != null) put("navigationEndpoint", endpoint)
    }

    private fun runs(vararg runs: JsonObject) = buildJsonObject { put("runs", JsonArray(runs.toList())) }

    private fun browse(id: String, pageType: String) = buildJsonObject {
        putJsonObject("browseEndpoint") {
            put("browseId", id)
            putJsonObject("browseEndpointContextSupportedConfigs") {
                putJsonObject("browseEndpointContextMusicConfig") { put("pageType", pageType) }
            }
        }
    }

    private fun watch(videoId: String) = buildJsonObject {
        putJsonObject("watchEndpoint") {
            put("videoId", videoId)
            putJsonObject("watchEndpointMusicSupportedConfigs") {
                putJsonObject("watchEndpointMusicConfig") { put("musicVideoType", "MUSIC_VIDEO_TYPE_ATV") }
            }
        }
    }

    private fun thumbnail(id: String) = buildJsonObject {
        putJsonObject("musicThumbnailRenderer") {
            putJsonObject("thumbnail") {
                put("thumbnails", buildJsonArray {
                    listOf(60, 120).forEach { size ->
                        add(buildJsonObject {
                            put("url", "https://lh3.googleusercontent.com/$id=w$size-h$size"); put("width", size); put("height", size)
                        })
                    }
                })
            }
        }
    }

    private fun columns(vararg columns: JsonObject) = buildJsonArray {
        columns.forEach { add(buildJsonObject { putJsonObject("musicResponsiveListItemFlexColumnRenderer") { put("text", it) } }) }
    }

    private fun artistRun(artist: Artist) = text(artist.name, browse(artist.id, "MUSIC_PAGE_TYPE_ARTIST"))

    private fun songItem(song: Song) = buildJsonObject {
        put("thumbnail", thumbnail(song.album.id))
        put("flexColumns", columns(
            runs(text(song.title, watch(song.videoId))),
            runs(artistRun(song.artist), text(" • "), text(song.album.title), text(" • "),
                text("%d:%02d".format(song.seconds / 60, song.seconds % 60))),
        ))
        putJsonObject("playlistItemData") { put("videoId", song.videoId) }
        if (song.explicit) put("badges", buildJsonArray {
            add(buildJsonObject { putJsonObject("musicInlineBadgeRenderer") { putJsonObject("icon") { put("iconType", "MUSIC_EXPLICIT_BADGE") } } })
        })
    }

    private fun albumItem(album: Album) = buildJsonObject {
        put("thumbnail", thumbnail(album.id))
        put("navigationEndpoint", browse(album.id, "MUSIC_PAGE_TYPE_ALBUM"))
        put("flexColumns", columns(runs(text(album.title)), runs(text("Album"), text(" • "), artistRun(album.artist), text(" • "), text(album.year.toString()))))
    }

    private fun artistItem(artist: Artist) = buildJsonObject {
        put("thumbnail", thumbnail(artist.id))
        put("navigationEndpoint", browse(artist.id, "MUSIC_PAGE_TYPE_ARTIST"))
        put("flexColumns", columns(runs(text(artist.name)), runs(text("Artist"), text(" • "), text(artist.subscribers))))
    }

    private fun playlistItem(playlist: Playlist) = buildJsonObject {
        put("thumbnail", thumbnail(playlist.id))
        put("navigationEndpoint", browse(playlist.id, "MUSIC_PAGE_TYPE_PLAYLIST"))
        put("flexColumns", columns(runs(text(playlist.title)), runs(text("Playlist"), text(" • "), text(playlist.owner), text(" • "), text("${playlist.songs.size} songs"))))
    }
}
