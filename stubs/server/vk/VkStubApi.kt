// Stand-in for VK's sign-in and API methods: each answer is computed from VkStubData and the request.
package server.vk

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import server.vk.VkStubServer.Request
import server.vk.VkStubServer.Response

class VkStubApi(val data: VkStubData) {
    private val authTokens = ConcurrentHashMap.newKeySet<String>()
    private val captchaSids = ConcurrentHashMap<String, Int>() // captcha sid -> user id
    private val twoStepSids = ConcurrentHashMap<String, Int>() // 2fa sid -> user id
    private val codeRequests = ConcurrentHashMap<String, Int>()
    private val sessions = ConcurrentHashMap<String, Int>() // remixsid -> user id
    private val accessTokens = ConcurrentHashMap<String, Int>()

    private val playlists = VkStubPlaylists(data, this)

    /** Every request the server answered, as "host path", for tests to inspect. */
    val log = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The web catalog's sections, artist pages and following. */
    val catalog = VkStubCatalog(this)

    fun handle(r: Request): Response {
        log += "${r.host} ${r.path}" + (r.params["act"]?.let { "?act=$it" } ?: "")
        return when {
            r.host == "id.vk.com" && r.path == "/auth" -> Response(
                """{"type":"okay","data":{"access_token":"${newToken("anon").also { authTokens += it }}"}}""")
            r.host == "login.vk.com" && r.params["act"] == "connect_authorize" -> connect(r)
            r.host == "login.vk.com" && r.params["act"] == "web_token" -> webToken(r)
            r.host == "api.vk.com" && r.path.startsWith("/method/") -> method(r.path.removePrefix("/method/"), r)
            r.host == "api.vk.com" && r.path == "/captcha.php" -> captchaImage(r.params["sid"].orEmpty())
            r.host.endsWith("vk.com") && r.path == "/al_im.php" -> fastChat(r)
            playlists.handles(r) -> playlists.handle(r, sessionUser(r))
            r.host.endsWith("vk.com") && r.path == "/al_audio.php" -> webAudio(r)
            r.host.endsWith("vk.com") && r.path == "/al_friends.php" -> webFriends(r)
            r.host.endsWith("vk.com") && r.path == "/al_groups.php" -> webGroups(r)
            r.host.endsWith("vk.com") && (r.path == "/al_artist.php" || r.path.startsWith("/artist/")) -> catalog.web(r, sessionUser(r))
            r.host.endsWith("vk.com") && r.path.startsWith("/audios") -> ownerMusicPage(r)
            else -> Response("""{"error":"not_found"}""", 404)
        }
    }

    // --- sign-in ---

    private fun validateAccount(r: Request): JsonElement {
        if (r.params["auth_token"] !in authTokens) return error(5, "User authorization failed: invalid auth token")
        val user = data.users.firstOrNull { it.login == r.params["login"] || it.screenName == r.params["login"] }
            ?: return error(1110, "Account not found")
        if (user.captchaAnswer != null) {
            val sid = r.params["captcha_sid"]
            if (sid == null || captchaSids.remove(sid) != user.id || r.params["captcha_key"] != user.captchaAnswer) {
                val newSid = (100000 + captchaSids.size + (0..99999).random()).toString()
                captchaSids[newSid] = user.id
                return buildJsonObject {
                    put("error", buildJsonObject {
                        put("error_code", 14); put("error_msg", "Captcha needed")
                        put("captcha_sid", newSid); put("captcha_img", "https://api.vk.com/captcha.php?sid=$newSid")
                    })
                }
            }
        }
        return ok(buildJsonObject { put("flow_name", "need_password_and_validation"); put("is_email", "@" in user.login) })
    }

    /** The image of a captcha it issued: the answer asked under that sid, drawn dark on light (PNG). */
    private fun captchaImage(sid: String): Response {
        val answer = captchaSids[sid]?.let { data.user(it)?.captchaAnswer } ?: return Response("""{"error":"not_found"}""", 404)
        val image = BufferedImage(130, 50, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, image.width, image.height)
            color = Color.BLACK; font = Font(Font.MONOSPACED, Font.BOLD, 24); drawString(answer, 12, 33); dispose()
        }
        return Response("", png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun connect(r: Request): Response {
        if (r.params["auth_token"] !in authTokens) return Response("""{"type":"error","error_code":"invalid_token"}""")
        val user = data.users.firstOrNull { it.login == r.params["username"] || it.screenName == r.params["username"] }
        if (user == null || user.password != r.params["password"]) {
            return Response("""{"type":"error","error_code":"incorrect_password"}""")
        }
        val code = r.params["code_2fa"]
        if (user.twoStepCode != null) {
            if (code == null) {
                val sid = newToken("2fa"); twoStepSids[sid] = user.id
                return Response("""{"type":"okay","data":{"response_type":"need_2fa","sid":"$sid"}}""")
            }
            if (code != user.twoStepCode) return Response("""{"type":"error","error_code":"incorrect_code"}""")
        }
        val sid = newToken("remix"); sessions[sid] = user.id
        return Response("""{"type":"okay","data":{"user_id":${user.id}}}""", cookies = listOf("remixsid=$sid", "p=${newToken("p")}"))
    }

    private fun validatePhone(r: Request): JsonElement {
        val sid = r.params["sid"] ?: return error(100, "One of the parameters specified was missing or invalid: sid")
        if (twoStepSids[sid] == null) return error(100, "One of the parameters specified was missing or invalid: sid")
        val count = codeRequests.merge(sid, 1, Int::plus)!!
        if (count > 1) return error(103, "Out of limits: code already sent")
        return ok(buildJsonObject { put("sid", sid); put("delay", 60); put("validation_type", "2fa_app") })
    }

    /** Opens a web session for a user the data holds, as a finished sign-in does; gives its remixsid. */
    fun signIn(login: String): String {
        val user = data.users.first { it.login == login }
        return newToken("remix").also { sessions[it] = user.id }
    }

    private fun sessionUser(r: Request): Int? = r.cookies["remixsid"]?.let { sessions[it] }

    private fun webToken(r: Request): Response {
        val userId = sessionUser(r) ?: return Response("""{"type":"error","error_info":"unauthorized"}""")
        val token = newToken("vk1"); accessTokens[token] = userId
        return Response("""{"type":"okay","data":{"access_token":"$token","user_id":$userId,"expires":3600}}""")
    }

    private fun fastChat(r: Request): Response {
        val userId = sessionUser(r) ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        val user = data.user(userId)!!
        return Response("""{"payload":[0,[{"me":{"id":"$userId","name":"${user.firstName} ${user.lastName}"}}]]}""")
    }

    // --- web audio sections (al_audio.php) ---

    /** The catalog section of a user's audios is "audios_<owner id>"; pages hold [VkStubData.PAGE] tracks. */
    private fun webAudio(r: Request): Response {
        val me = sessionUser(r) ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        return when (r.params["act"]) {
            "section" -> if (r.params["section"] == "search") {
                payload(buildJsonArray { add(JsonPrimitive(searchPage(r.params["q"].orEmpty()))); add(buildJsonObject { put("sectionId", "search") }) })
            } else {
                val owner = r.params["owner_id"]?.toIntOrNull() ?: me
                val sectionId = if (r.params["section"] == "all") "audios_$owner" else "${r.params["section"]}_$owner"
                payload(buildJsonArray { add(JsonArray(emptyList())); add(buildJsonObject { put("sectionId", sectionId) }) })
            }
            "load_catalog_section" -> {
                val sectionId = r.params["section_id"].orEmpty()
                catalog.section(sectionId, r.params["start_from"], me)?.let { return it }
                if (sectionId.startsWith("artists_")) return artistSection(sectionId, r.params["start_from"])
                val ownerId = sectionId.substringAfter("audios_", "").toIntOrNull() ?: 0
                val all = ownerTracks(ownerId) ?: return payload(JsonArray(emptyList()), code = 8)
                val offset = r.params["start_from"].orEmpty().substringBefore(" ").toIntOrNull() ?: 0
                val page = all.drop(offset).take(VkStubData.PAGE)
                val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
                // Another owner's page opens with the owner's cell (follow button) and playlists, and offers shuffle.
                val html = if (offset != 0) "" else if (ownerId != me) ownerBlocks(ownerId, me, sectionId) else libraryBlocks(me, sectionId)
                payload(buildJsonArray {
                    add(buildJsonArray { add(JsonPrimitive("<div class=\"CatalogSection\" data-id=\"$sectionId\">$html</div>")) })
                    add(buildJsonObject {
                        put("nextFrom", next)
                        put("title", ownerName(ownerId))
                        put("playlist", buildJsonObject { put("list", JsonArray(page.map { webTrack(it) })) })
                    })
                })
            }
            "reload_audios" -> payload(buildJsonArray {
                // audio_ids: "owner_id_accessKey" joined by commas; each known one comes back with its url at index 2.
                add(JsonArray(r.params["audio_ids"].orEmpty().split(",").mapNotNull { id ->
                    id.split("_").takeIf { it.size >= 2 }?.let { data.track("${it[0]}_${it[1]}") }
                }.map { webTrack(it, it.url) }))
            })
            "owner_playlists" -> {
                // The owner's playlists (its own and the ones it follows), a page at a time, with the total.
                val owner = r.params["owner_id"]?.toIntOrNull() ?: me
                val all = data.playlists.filter { it.ownerId == owner }
                val offset = r.params["offset"]?.toIntOrNull() ?: 0
                payload(buildJsonArray {
                    add(JsonArray(all.drop(offset).take(VkStubData.PAGE).map { webPlaylist(it, me) }))
                    add(JsonPrimitive(all.size))
                })
            }
            "follow_owner", "unfollow_owner" -> {
                val owner = r.params["owner_id"]?.toIntOrNull()
                if (owner == null || r.params["hash"] != "fh$owner") return payload(JsonArray(emptyList()), code = 8)
                data.user(me)!!.followedOwners.apply { if (r.params["act"] == "follow_owner") add(owner) else remove(owner) }
                payload(JsonPrimitive(1))
            }
            "get_lyrics" -> {
                // aid is "<owner id>_<audio id>": a track with lyrics gives them as plain lines ("text") or
                // time-stamped lines ("timestamps"); any other id an empty list.
                val track = data.track(r.params["aid"].orEmpty())?.takeIf { it.lyrics.isNotEmpty() }
                    ?: return payload(JsonArray(emptyList()))
                val starts = track.lyricsStarts
                payload(buildJsonArray {
                    add(buildJsonObject {
                        put("lyrics", buildJsonObject {
                            if (starts == null) putJsonArray("text") { track.lyrics.forEach { add(JsonPrimitive(it)) } }
                            else putJsonArray("timestamps") {
                                track.lyrics.forEachIndexed { i, line -> add(buildJsonObject { put("begin", starts[i]); put("line", line) }) }
                            }
                        })
                    })
                })
            }
            null -> if (r.params["section"] == "recoms_audio") catalog.recoms(r) else payload(JsonArray(emptyList()), code = 8)
            else -> payload(JsonArray(emptyList()), code = 8)
        }
    }

    /** A user's library or a community's own tracks; null for an owner the data lacks. */
    private fun ownerTracks(ownerId: Int): List<VkStubData.Track>? =
        data.user(ownerId)?.audios?.mapNotNull { data.track("${it.first}_${it.second}") }
            ?: data.group(-ownerId)?.let { g -> data.tracks.filter { it.ownerId == -g.id } }

    private fun ownerName(ownerId: Int) =
        data.user(ownerId)?.let { "${it.firstName} ${it.lastName}" } ?: data.group(-ownerId)?.name.orEmpty()

    /** The web page of an owner's music (vk.com/audios<owner id>): it names the owner's catalog section. */
    private fun ownerMusicPage(r: Request): Response {
        sessionUser(r) ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        val ownerId = r.path.removePrefix("/audios").toIntOrNull() ?: return Response("""{"error":"not_found"}""", 404)
        if (ownerTracks(ownerId) == null) return Response("""{"error":"not_found"}""", 404)
        return Response("""{"sectionId":"audios_$ownerId","ownerId":$ownerId}""")
    }

    /** The user's own library opens with its playlists and artists blocks (where it has any) and offers shuffle. */
    private fun libraryBlocks(me: Int, sectionId: String) = buildString {
        if (data.playlists.any { it.ownerId == me }) append("""<div class="CatalogBlock CatalogBlock__my_playlists" data-id="owner_playlists_$me"></div>""")
        if (ownerTracks(me).orEmpty().isNotEmpty()) append("""<div class="CatalogBlock CatalogBlock__my_artists" data-id="artists_$me"></div>""")
        append("""<script>playShuffledBlockPlaylist('$sectionId')</script>""")
    }

    /** The owner cell (name, track count, avatar, follow or unfollow action) and the owner's playlists, as catalog HTML. */
    private fun ownerBlocks(ownerId: Int, me: Int, sectionId: String): String {
        val followed = ownerId in data.user(me)!!.followedOwners
        val html = StringBuilder("""<div class="CatalogBlock" data-id="owner_$ownerId"><div class="CatalogBlock__owner_profile_cell"><div class="MusicOwnerCell">""")
            .append("""<div class="MusicOwnerCell__avatar" style="background-image: url(https://vk.example/photo/o$ownerId.jpg)"></div>""")
            .append("""<a class="MusicOwnerCell__ownerLink">${ownerName(ownerId)}</a><div class="MusicOwnerCell__description">${ownerTracks(ownerId)!!.size} tracks</div>""")
            .append("""<div class="MusicOwnerCell__actions"><button onclick="AudioUtils.${if (followed) "unfollowOwner" else "followOwner"}($ownerId, 'fh$ownerId')"></button></div>""")
            .append("</div></div></div>")
        val playlists = data.playlists.filter { it.ownerId == ownerId && it.original == null }
        if (playlists.isNotEmpty()) {
            html.append("""<div class="CatalogBlock" data-id="playlists_$ownerId"><div class="CatalogBlock__layout--header"><div class="CatalogBlock__title">Playlists</div></div><div class="audio_page_block__playlists_items">""")
            playlists.forEach { pl ->
                html.append("""<div class="_audio_pl_item" data-id="${pl.ownerId}_${pl.id}" data-raw-id="${pl.ownerId}_${pl.id}"><div onclick="showAudioPlaylist(this, ${pl.ownerId}, ${pl.id}, 'pk${pl.id}')"></div>""")
                    .append("""<span class="audio_item__title">${pl.title}</span><span class="audio_pl__subtitle">${ownerName(pl.ownerId)}</span><img src=""><span class="audio_pl__stats_count">${pl.trackIds.size}</span></div>""")
            }
            html.append("</div></div>")
        }
        return html.append("""<script>playShuffledBlockPlaylist('$sectionId')</script>""").toString()
    }

    /**
     * An artist list section, "artists_<owner id>": the artists of the owner's tracks, [VkStubData.PAGE] a page,
     * marked as the user's own artists (CatalogSection__my_artists).
     */
    private fun artistSection(sectionId: String, startFrom: String?): Response {
        val owner = data.user(sectionId.removePrefix("artists_").toIntOrNull() ?: -1) ?: return payload(JsonArray(emptyList()), code = 8)
        val ids = owner.audios.mapNotNull { data.track("${it.first}_${it.second}")?.artistId }.distinct()
        val all = ids.mapNotNull { id -> data.artists.firstOrNull { it.id == id } }
        val offset = startFrom.orEmpty().substringBefore(" ").toIntOrNull() ?: 0
        val page = all.drop(offset).take(VkStubData.PAGE)
        val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
        val html = StringBuilder("""<div class="CatalogSection CatalogSection__my_artists" data-id="$sectionId">""")
        page.forEach {
            html.append("""<div class="audio_block_small_item--artist"><a class="title_link" href="/artist/${it.id}">""")
                .append("""<span class="audio_block_small_item__title">${it.name}</span></a></div>""")
        }
        html.append("</div>")
        return payload(buildJsonArray {
            add(buildJsonArray { add(JsonPrimitive(html.toString())) })
            add(buildJsonObject { put("nextFrom", next) })
        })
    }

    /** A web page's playlist object, as the owner's playlists list gives it. */
    private fun webPlaylist(pl: VkStubData.Playlist, me: Int) = buildJsonObject {
        val shown = pl.original ?: pl
        put("id", shown.id.toString()); put("owner_id", shown.ownerId.toString()); put("raw_id", "${shown.ownerId}_${shown.id}")
        put("title", shown.title); put("author_name", data.user(shown.ownerId)?.let { "${it.firstName} ${it.lastName}" } ?: data.group(-shown.ownerId)?.name.orEmpty())
        put("thumb", ""); put("size", shown.trackIds.size); put("is_explicit", false); put("access_hash", "pk${shown.id}")
        put("add_classes", listOfNotNull("audio_pl__owned".takeIf { pl.ownerId == me && pl.original == null }, "audio_pl__followed".takeIf { pl.original != null }).joinToString(" "))
        put("info_line_1", ""); put("isOfficial", "0")
    }

    /** The search page: blocks of the matching playlists (by title or holding a matching track), tracks and artists, as catalog HTML. */
    fun searchPage(q: String): String {
        val tracks = search(q)
        val artists = data.artists.filter { it.name.contains(q, true) }
        val playlists = data.playlists.filter { pl -> pl.original == null && (pl.title.contains(q, true) || tracks.any { it.fullId in pl.trackIds }) }
        fun header(title: String) =
            """<div class="CatalogBlock__layout--header"><div class="CatalogBlock__title">$title</div></div>"""
        fun attr(json: JsonElement) = json.toString().replace("&", "&amp;").replace("\"", "&quot;")
        val html = StringBuilder()
        if (playlists.isNotEmpty()) {
            html.append("""<div class="CatalogBlock" data-id="search_playlists">""").append(header("Playlists")).append("""<div class="audio_page_block__playlists_items">""")
            playlists.forEach { pl ->
                val author = data.user(pl.ownerId)?.let { "${it.firstName} ${it.lastName}" } ?: data.group(-pl.ownerId)?.name.orEmpty()
                html.append("""<div class="_audio_pl_item" data-id="${pl.ownerId}_${pl.id}"><a onclick="return showAudioPlaylist(${pl.ownerId}, ${pl.id}, 'pk${pl.id}', this)"></a>""")
                    .append("""<span class="audio_item__title">${pl.title}</span><span class="audio_pl__subtitle">$author</span><span class="audio_pl__stats_count">${pl.trackIds.size}</span></div>""")
            }
            html.append("</div></div>")
        }
        if (tracks.isNotEmpty()) {
            html.append("""<div class="CatalogBlock" data-id="search_tracks" data-type="music_audios">""").append(header("Tracks"))
            tracks.forEach { html.append("""<div class="audio_row" data-audio="${attr(webTrack(it))}"></div>""") }
            html.append("</div>")
        }
        if (artists.isNotEmpty()) {
            html.append("""<div class="CatalogBlock" data-id="search_artists">""").append(header("Artists"))
            artists.forEach {
                html.append("""<div class="audio_block_small_item--artist"><a class="title_link" href="/artist/${it.id}">""")
                    .append("""<span class="audio_block_small_item__title">${it.name}</span></a></div>""")
            }
            html.append("</div>")
        }
        return html.toString()
    }

    /** A user's friends as the web friends list gives them: rows of [id, photo, -, -, -, name]. */
    private fun webFriends(r: Request): Response {
        sessionUser(r) ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        val owner = r.params["id"]?.toIntOrNull() ?: return payload(JsonArray(emptyList()), code = 8)
        val rows = data.friendsOf(owner).mapNotNull { data.user(it) }.map { u ->
            buildJsonArray {
                add(JsonPrimitive(u.id.toString())); add(JsonPrimitive("https://vk.example/photo/u${u.id}.jpg"))
                repeat(3) { add(JsonPrimitive("")) }; add(JsonPrimitive("${u.firstName} ${u.lastName}"))
            }
        }
        return payload(buildJsonArray { add(JsonPrimitive(buildJsonObject { put("all", JsonArray(rows)) }.toString())) })
    }

    /** A user's communities as the web groups tab gives them: rows of [name, -, id, "/domain", photo, audios, -, -, activity, -, verified]. */
    private fun webGroups(r: Request): Response {
        val me = sessionUser(r) ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        val owner = r.params["mid"]?.toIntOrNull() ?: me
        val rows = data.groups.filter { owner in it.members }.map { g ->
            buildJsonArray {
                add(JsonPrimitive(g.name)); add(JsonPrimitive("")); add(JsonPrimitive(g.id.toString()))
                add(JsonPrimitive("/${g.screenName}")); add(JsonPrimitive("https://vk.example/photo/g${g.id}.jpg"))
                add(JsonPrimitive(data.tracks.count { it.ownerId == -g.id })); add(JsonPrimitive("")); add(JsonPrimitive(""))
                add(JsonPrimitive(g.activity)); add(JsonPrimitive("")); add(JsonPrimitive(0))
            }
        }
        return payload(buildJsonArray { add(JsonArray(rows)) })
    }

    /** A web page's track: the positional array the web player reads. */
    fun webTrack(t: VkStubData.Track, url: String = "") = buildJsonArray {
        val fields = arrayOfNulls<JsonElement>(26)
        fields[0] = JsonPrimitive(t.id.toString()); fields[1] = JsonPrimitive(t.ownerId.toString())
        fields[2] = JsonPrimitive(url); fields[3] = JsonPrimitive(t.title); fields[4] = JsonPrimitive(t.artist)
        fields[5] = JsonPrimitive(t.duration); fields[10] = JsonPrimitive(0); fields[12] = JsonPrimitive("")
        fields[13] = JsonPrimitive("a/b/u${t.id}/d/e/l${t.id}"); fields[20] = JsonPrimitive("tc${t.fullId}")
        fields[17] = buildJsonArray { add(buildJsonObject { put("id", t.artistId); put("name", t.artist) }) }
        fields[24] = JsonPrimitive("k${t.id}")
        fields.forEach { add(it ?: kotlinx.serialization.json.JsonNull) }
    }

    private fun payload(data: JsonElement, code: Int = 0) =
        Response(buildJsonObject { put("payload", buildJsonArray { add(JsonPrimitive(code)); add(data) }) }.toString())

    // --- API methods ---

    private fun method(name: String, r: Request): Response {
        val p = r.params
        val result: JsonElement = when (name) {
            "auth.validateAccount" -> validateAccount(r)
            "auth.validatePhone" -> validatePhone(r)
            else -> {
                val me = accessTokens[p["access_token"].orEmpty()]
                    ?: return Response(error(5, "User authorization failed: no access_token passed.").toString())
                call(name, me, p)
            }
        }
        return Response(result.toString())
    }

    private fun call(name: String, me: Int, p: Map<String, String>): JsonElement = when (name) {
        "users.get" -> {
            val ids = p["user_ids"]?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: listOf(me)
            ok(JsonArray(ids.mapNotNull { data.user(it) }.map { userJson(it) }))
        }
        "friends.get" -> {
            val all = data.friendsOf(p["user_id"]?.toIntOrNull() ?: me)
            val page = all.page(p)
            ok(buildJsonObject { put("count", all.size); put("items", JsonArray(page.mapNotNull { data.user(it) }.map { userJson(it) })) })
        }
        "groups.getById" -> {
            val ids = p["group_ids"].orEmpty().split(",").mapNotNull { it.trim().removePrefix("-").toIntOrNull() }
            val found = ids.mapNotNull { data.group(it) }
            if (found.isEmpty()) error(100, "One of the parameters specified was missing or invalid: group_ids is undefined")
            else ok(buildJsonObject { put("groups", JsonArray(found.map { groupJson(it, me) })); putJsonArray("profiles") {} })
        }
        "groups.join", "groups.leave" -> {
            val group = data.group(p["group_id"]?.removePrefix("-")?.toIntOrNull() ?: -1)
            if (group == null) error(100, "One of the parameters specified was missing or invalid: group_id")
            else { if (name == "groups.join") group.members += me else group.members -= me; ok(JsonPrimitive(1)) }
        }
        "groups.get" -> {
            val mine = data.groups.filter { me in it.members }
            ok(buildJsonObject { put("count", mine.size); put("items", JsonArray(mine.page(p).map { groupJson(it, me) })) })
        }
        "likes.add", "likes.delete" -> {
            val key = "${p["type"]}:${p["owner_id"]}_${p["item_id"]}"
            if (name == "likes.add") data.likes += me to key else data.likes -= me to key
            ok(buildJsonObject { put("likes", data.likes.count { it.second == key }) })
        }
        "account.getPrivacySettings" -> ok(buildJsonObject {
            putJsonArray("settings") {
                data.user(me)!!.privacy.forEach { (k, v) -> add(buildJsonObject { put("key", k); put("value", buildJsonObject { put("category", v) }) }) }
            }
        })
        "account.setPrivacy" -> {
            data.user(me)!!.privacy[p["key"].orEmpty()] = p["value"].orEmpty()
            ok(buildJsonObject { put("category", p["value"].orEmpty()) })
        }
        "audio.get" -> {
            val owner = data.user(p["owner_id"]?.toIntOrNull() ?: me) ?: data.user(me)!!
            val all = owner.audios.mapNotNull { data.track("${it.first}_${it.second}") }
            ok(buildJsonObject { put("count", all.size); put("items", JsonArray(all.page(p).map { audioJson(it) })) })
        }
        "audio.getById" -> ok(JsonArray(p["audios"].orEmpty().split(",").mapNotNull { id ->
            id.trim().split("_").takeIf { it.size >= 2 }?.let { data.track("${it[0]}_${it[1]}") }
        }.map { audioJson(it) }))
        "audio.add" -> {
            val track = data.track("${p["owner_id"]}_${p["audio_id"]}") ?: return error(15, "Access denied: audio not found")
            // The library gets the user's own copy of the track, as VK does.
            val copy = VkStubData.Track(me, (data.tracks.filter { it.ownerId == me }.maxOfOrNull { it.id } ?: 0) + 1,
                track.artistId, track.artist, track.title, track.duration)
            data.tracks += copy
            data.user(me)!!.audios.add(0, copy.ownerId to copy.id)
            ok(buildJsonObject { putJsonArray("items") { add(buildJsonObject { put("new_audio_id", copy.id); put("new_owner_id", copy.ownerId) }) } })
        }
        "audio.getAudioPreviewUrl" -> {
            val track = data.track(p["audio_id"].orEmpty()) ?: return error(15, "Access denied: audio not found")
            ok(buildJsonObject { put("url", track.url + "?preview=1"); put("clip_from", track.duration / 3); put("clip_to", track.duration / 3 + 30) })
        }
        "audio.delete" -> {
            val removed = data.user(me)!!.audios.remove((p["owner_id"]?.toIntOrNull() ?: 0) to (p["audio_id"]?.toIntOrNull() ?: 0))
            if (removed) ok(JsonPrimitive(1)) else error(15, "Access denied: audio not in the library")
        }
        "audio.restore" -> {
            val track = data.track("${p["owner_id"] ?: me}_${p["audio_id"]}") ?: return error(15, "Access denied")
            data.user(me)!!.audios.add(0, track.ownerId to track.id)
            ok(audioJson(track))
        }
        "audio.getPlaylists" -> {
            val owner = p["owner_id"]?.toIntOrNull() ?: me
            val all = data.playlists.filter { it.ownerId == owner }
            ok(buildJsonObject { put("count", all.size); put("items", JsonArray(all.page(p).map { playlistJson(it, me) })) })
        }
        "audio.getPlaylistById" -> {
            val pl = data.playlist(p["owner_id"]?.toIntOrNull() ?: me, p["playlist_id"]?.toIntOrNull() ?: -1)
                ?: return error(100, "One of the parameters specified was missing or invalid: playlist not found")
            val tracks = pl.trackIds.mapNotNull { data.track(it) }
            ok(buildJsonObject {
                put("playlist", playlistJson(pl, me))
                put("duration", tracks.sumOf { it.duration })
                putJsonArray("audio_ids") { pl.trackIds.mapNotNull { data.track(it) }.forEach { add(buildJsonObject { put("audio_id", "${it.id}_${it.ownerId}_k${it.id}") }) } }
                putJsonArray("profiles") { data.user(pl.ownerId)?.let { add(userJson(it)) } }
                putJsonArray("groups") { data.group(-pl.ownerId)?.let { add(groupJson(it, me)) } }
            })
        }
        "audio.createPlaylist" -> {
            val pl = VkStubData.Playlist(me, (data.playlists.maxOfOrNull { it.id } ?: 0) + 1, p["title"].orEmpty(), p["description"].orEmpty(),
                p["audio_ids"].orEmpty().split(",").filter { it.isNotBlank() }.toMutableList())
            data.playlists += pl
            ok(playlistJson(pl, me))
        }
        "audio.followPlaylist" -> {
            val src = data.playlist(p["owner_id"]?.toIntOrNull() ?: 0, p["playlist_id"]?.toIntOrNull() ?: -1)
                ?: return error(100, "One of the parameters specified was missing or invalid: playlist not found")
            src.followers++
            val copy = VkStubData.Playlist(me, (data.playlists.maxOfOrNull { it.id } ?: 0) + 1, src.title, src.description, src.trackIds.toMutableList())
            copy.original = src
            data.playlists += copy
            ok(buildJsonObject { put("owner_id", me); put("playlist_id", copy.id) })
        }
        "audio.deletePlaylist" -> {
            val pl = data.playlist(p["owner_id"]?.toIntOrNull() ?: me, p["playlist_id"]?.toIntOrNull() ?: -1)
            if (pl == null || pl.ownerId != me) error(15, "Access denied") else { data.playlists -= pl; pl.original?.let { it.followers-- }; ok(JsonPrimitive(1)) }
        }
        "audio.getSearchSuggestions" -> {
            val q = p["query"] ?: p["q"].orEmpty()
            ok(buildJsonObject { putJsonArray("suggestions") { suggestions(q).take(p["count"]?.toIntOrNull() ?: 10).forEach { add(JsonPrimitive(it)) } } })
        }
        "catalog.getAudioSearch" -> {
            val q = p["query"] ?: p["q"].orEmpty()
            ok(buildJsonObject { put("suggestions", JsonArray(suggestions(q).mapIndexed { i, t -> buildJsonObject { put("id", "s$i"); put("title", t) } })) })
        }
        "audio.search" -> {
            val found = search(p["q"].orEmpty())
            ok(buildJsonObject { put("count", found.size); put("items", JsonArray(found.page(p).map { audioJson(it) })) })
        }
        "audio.getSnippets" -> ok(JsonArray(snippetBlocks().take(p["count"]?.toIntOrNull() ?: 4)))
        "wall.get" -> {
            // The owner's posts, pinned first then newest first, a page at a time from the offset; next_from is the next offset.
            val owner = p["owner_id"]?.toIntOrNull() ?: me
            val posts = data.posts.filter { it.ownerId == owner }.sortedWith(compareBy({ !it.isPinned }, { -it.date }))
            val page = posts.page(p)
            val next = (p["offset"]?.toIntOrNull() ?: 0) + page.size
            ok(buildJsonObject {
                put("count", posts.size)
                put("items", JsonArray(page.map { post ->
                    val key = "post:${post.ownerId}_${post.id}"
                    buildJsonObject {
                        put("id", post.id); put("owner_id", post.ownerId); put("date", post.date); put("text", post.text)
                        put("is_pinned", if (post.isPinned) 1 else 0)
                        put("likes", buildJsonObject { put("count", data.likes.count { it.second == key }); put("can_like", if (me to key in data.likes) 0 else 1) })
                        put("views", buildJsonObject { put("count", 100 + post.id) })
                        putJsonArray("attachments") { post.trackIds.mapNotNull { data.track(it) }.forEach { t -> add(buildJsonObject { put("type", "audio"); put("audio", audioJson(t)) }) } }
                    }
                }))
                putJsonArray("groups") { data.group(-owner)?.let { add(groupJson(it, me)) } }
                if (next < posts.size) put("next_from", next.toString())
            })
        }
        else -> error(3, "Unknown method passed: $name")
    }

    /** Snippet blocks: one per playlist that has tracks, then an artist mix per artist, each with its tracks. */
    fun snippetBlocks(): List<JsonObject> {
        val playlists = data.playlists.filter { it.original == null && it.trackIds.isNotEmpty() }.map { pl ->
            buildJsonObject {
                put("title", pl.title); put("text", pl.description); put("image", "https://vk.example/cover/p${pl.id}.jpg")
                put("type", "playlist"); put("nav_url", "https://vk.com/${pl.ownerId}_${pl.id}?section=playlist")
                put("audios", JsonArray(pl.trackIds.mapNotNull { data.track(it) }.map { audioJson(it) }))
            }
        }
        val mixes = data.artists.mapNotNull { a ->
            val tracks = data.tracks.filter { it.artistId == a.id }
            if (tracks.isEmpty()) null else buildJsonObject {
                put("title", a.name); put("text", "Mix"); put("image", "https://vk.example/photo/a${a.id}.jpg")
                put("type", "artist_mix"); put("nav_url", "https://vk.com/audio?artist_id=${a.id}")
                put("audios", JsonArray(tracks.map { audioJson(it) }))
            }
        }
        return playlists + mixes
    }

    // --- JSON of the data ---

    /** Track titles and artist names holding the query; an empty query gives them all (the popular ones). */
    fun suggestions(q: String) = (data.tracks.map { it.title } + data.artists.map { it.name }).filter { it.contains(q, true) }.distinct()

    fun search(q: String) = data.tracks.filter { it.title.contains(q, true) || it.artist.contains(q, true) }

    private fun userJson(u: VkStubData.User) = buildJsonObject {
        put("id", u.id); put("first_name", u.firstName); put("last_name", u.lastName)
        put("screen_name", u.screenName); put("photo_200", "https://vk.example/photo/u${u.id}.jpg"); put("can_see_audio", 1)
    }

    private fun groupJson(g: VkStubData.Group, me: Int) = buildJsonObject {
        put("id", g.id); put("name", g.name); put("screen_name", g.screenName); put("activity", g.activity)
        put("is_member", if (me in g.members) 1 else 0); put("members_count", g.members.size)
        put("photo_200", "https://vk.example/photo/g${g.id}.jpg")
        put("counters", buildJsonObject {
            put("audios", data.tracks.count { it.ownerId == -g.id }); put("audio_playlists", data.playlists.count { it.ownerId == -g.id })
        })
    }

    fun audioJson(t: VkStubData.Track) = buildJsonObject {
        put("id", t.id); put("owner_id", t.ownerId); put("title", t.title); put("artist", t.artist)
        putJsonArray("main_artists") { add(buildJsonObject { put("id", t.artistId); put("name", t.artist) }) }
        put("access_key", "k${t.id}"); put("duration", t.duration); put("url", t.url); put("is_focus_track", false)
        put("track_code", "tc${t.fullId}")
    }

    private fun playlistJson(pl: VkStubData.Playlist, me: Int) = buildJsonObject {
        put("id", pl.id); put("owner_id", pl.ownerId); put("title", pl.title); put("description", pl.description)
        put("plays", pl.plays); put("followers", pl.followers); put("count", pl.trackIds.size); put("type", 0)
        put("is_following", data.playlists.any { it.ownerId == me && it.original === pl })
        put("access_key", "pk${pl.id}"); put("update_time", 1700000000L + pl.id)
        put("permissions", buildJsonObject { put("edit", pl.ownerId == me) })
        pl.original?.let { put("original", buildJsonObject { put("playlist_id", it.id); put("owner_id", it.ownerId) }) }
    }

    private fun <T> List<T>.page(p: Map<String, String>): List<T> {
        val offset = p["offset"]?.toIntOrNull() ?: 0
        val count = p["count"]?.toIntOrNull() ?: 100
        return drop(offset).take(count)
    }

    private fun ok(response: JsonElement) = buildJsonObject { put("response", response) }
    private fun error(code: Int, msg: String) = buildJsonObject { put("error", buildJsonObject { put("error_code", code); put("error_msg", msg) }) }
    private fun newToken(prefix: String) = "$prefix.${UUID.randomUUID().toString().replace("-", "")}"
}
