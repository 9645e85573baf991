// Stand-in for VK's web playlist pages (sections, a playlist with its tracks, save/create, cover upload, the library's control hashes), computed from VkStubData.
package server.vk

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import server.vk.VkStubServer.Request
import server.vk.VkStubServer.Response

class VkStubPlaylists(private val data: VkStubData, private val api: VkStubApi) {
    private var uploads = 0

    /** Whether [r] is one of the web requests answered here. */
    fun handles(r: Request) = r.host.endsWith("vk.com") && (r.path == "/audio" || r.path == "/upload_playlist_cover" ||
        r.path == "/al_audio.php" && (r.params["act"] in ACTS || r.params["section_id"].orEmpty().startsWith("owner_playlists_")))

    fun handle(r: Request, me: Int?): Response {
        me ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        if (r.path == "/audio") return Response(controlPage(me))
        if (r.path == "/upload_playlist_cover") {
            uploads++
            return Response(buildJsonObject { put("url", "https://vk.example/cover/up$uploads.jpg"); put("hash", r.params["hash"].orEmpty()) }.toString())
        }
        return when (r.params["act"]) {
            "load_catalog_section" -> section(r.params["section_id"].orEmpty(), r.params["start_from"], me)
            "load_section" -> {
                val pl = data.playlist(r.params["owner_id"]?.toIntOrNull() ?: me, r.params["playlist_id"]?.toIntOrNull() ?: -1)
                    ?: return payload(JsonArray(emptyList()), code = 8)
                payload(buildJsonArray { add(playlistPage(pl, me)) })
            }
            "save_playlist" -> save(r.params, me)
            "playlists_edit_data" -> payload(buildJsonArray {
                add(buildJsonObject {
                    put("audio_playlist_cover_upload_options", buildJsonObject {
                        put("url", "https://vk.com/upload_playlist_cover"); put("vars", buildJsonObject { put("hash", "cu$me") })
                    })
                })
            })
            else -> payload(JsonArray(emptyList()), code = 8)
        }
    }

    /** The library page's script: the hashes a new playlist, a reorder and the status export are sent with. */
    private fun controlPage(me: Int) =
        """<script>var audioPage = {"audiosReorderHash":"ar$me","newPlaylistHash":"${newPlaylistHash(me)}","reorderHash":"pr$me","statusExportHash":"se$me"};</script>"""

    private fun newPlaylistHash(me: Int) = "np$me"
    private fun editHash(pl: VkStubData.Playlist) = "eh${pl.ownerId}_${pl.id}"

    /** "owner_playlists_<owner id>": the owner's playlists as catalog HTML, [VkStubData.PAGE] a page; the user's own section is marked. */
    private fun section(sectionId: String, startFrom: String?, me: Int): Response {
        val owner = sectionId.removePrefix("owner_playlists_").toIntOrNull() ?: return payload(JsonArray(emptyList()), code = 8)
        val all = data.playlists.filter { it.ownerId == owner }
        val offset = startFrom.orEmpty().substringBefore(" ").toIntOrNull() ?: 0
        val page = all.drop(offset).take(VkStubData.PAGE)
        val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
        val html = StringBuilder("""<div class="CatalogSection${if (owner == me) " CatalogSection__my_playlists" else ""}" data-id="$sectionId">""")
        page.forEach { pl ->
            val classes = listOfNotNull("_audio_pl_item", "audio_pl__owned".takeIf { pl.ownerId == me && pl.original == null },
                "audio_pl__followed".takeIf { pl.original != null }).joinToString(" ")
            html.append("""<div class="$classes" data-id="${pl.ownerId}_${pl.id}" data-raw-id="${pl.ownerId}_${pl.id}">""")
                .append("""<a onclick="showAudioPlaylist(this, ${pl.ownerId}, ${pl.id}, 'pk${pl.id}')"><img src="${pl.cover.orEmpty()}"/></a>""")
                .append("""<span class="audio_item__title">${pl.title}</span><span class="audio_pl__subtitle">${ownerName(pl.ownerId)}</span>""")
                .append("""<span class="audio_pl__stats_count">${pl.trackIds.size}</span></div>""")
        }
        html.append("</div>")
        return payload(buildJsonArray {
            add(buildJsonArray { add(JsonPrimitive(html.toString())) })
            add(buildJsonObject { put("nextFrom", next) })
        })
    }

    /** A playlist as the web player's playlist object gives it, with its tracks; its owner gets the edit hash. */
    private fun playlistPage(pl: VkStubData.Playlist, me: Int) = buildJsonObject {
        put("id", pl.id.toString()); put("ownerId", pl.ownerId.toString()); put("title", pl.title)
        put("authorLine", ownerName(pl.ownerId)); put("description", pl.description); put("coverUrl", pl.cover.orEmpty())
        put("accessHash", "pk${pl.id}"); if (pl.ownerId == me) put("editHash", editHash(pl)); put("followHash", "fh${pl.id}")
        put("addClasses", if (pl.original != null) "audio_pl__followed" else ""); put("isOfficial", 0)
        put("list", JsonArray(pl.trackIds.mapNotNull { data.track(it) }.map { api.webTrack(it) }))
        put("lastUpdated", (1700000000L + pl.id).toString()); put("listens", pl.plays)
    }

    /**
     * act=save_playlist: playlist "0" with the user's new-playlist hash creates one, another id with its edit hash rewrites it
     * (title, description, "Audios" as "owner_track, ..." in order, cover "0" keeps, "-1" drops, else the uploaded cover's data).
     */
    private fun save(p: Map<String, String>, me: Int): Response {
        val owner = p["owner_id"]?.toIntOrNull() ?: me
        val pl = if (p["playlist_id"] == "0") {
            if (owner != me || p["hash"] != newPlaylistHash(me)) return payload(JsonArray(emptyList()), code = 8)
            VkStubData.Playlist(me, (data.playlists.maxOfOrNull { it.id } ?: 0) + 1, "", "", mutableListOf()).also { data.playlists += it }
        } else {
            val found = data.playlist(owner, p["playlist_id"]?.toIntOrNull() ?: -1)
            if (found == null || found.ownerId != me || p["hash"] != editHash(found)) return payload(JsonArray(emptyList()), code = 8)
            found
        }
        pl.title = p["title"].orEmpty()
        p["description"]?.let { pl.description = it }
        val ids = p["Audios"].orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        pl.trackIds.clear(); pl.trackIds += ids
        when (val cover = p["cover"] ?: "0") {
            "0" -> Unit
            "-1" -> pl.cover = null
            else -> pl.cover = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(cover).jsonObject["url"]?.jsonPrimitive?.content }.getOrNull()
        }
        return payload(buildJsonArray { add(JsonPrimitive("")); add(webPlaylistItem(pl, me)) })
    }

    /** A saved playlist as the list item object the web pages give (as owner_playlists does). */
    private fun webPlaylistItem(pl: VkStubData.Playlist, me: Int) = buildJsonObject {
        put("id", pl.id.toString()); put("owner_id", pl.ownerId.toString()); put("raw_id", "${pl.ownerId}_${pl.id}")
        put("title", pl.title); put("author_name", ownerName(pl.ownerId)); put("thumb", pl.cover.orEmpty())
        put("size", pl.trackIds.size); put("is_explicit", false); put("access_hash", "pk${pl.id}")
        put("add_classes", if (pl.ownerId == me) "audio_pl__owned" else ""); put("info_line_1", pl.description); put("isOfficial", "0")
    }

    private fun ownerName(ownerId: Int) = data.user(ownerId)?.let { "${it.firstName} ${it.lastName}" } ?: data.group(-ownerId)?.name.orEmpty()

    private fun payload(data: JsonElement, code: Int = 0) =
        Response(buildJsonObject { put("payload", buildJsonArray { add(JsonPrimitive(code)); add(data) }) }.toString())

    companion object {
        private val ACTS = setOf("load_section", "save_playlist", "playlists_edit_data")
    }
}
