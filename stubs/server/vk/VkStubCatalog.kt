// Stand-in for VK's web catalog: the general/explore/updates sections, their block lists, artist pages, following and similar tracks, computed from VkStubData.
package server.vk

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import server.vk.VkStubServer.Request
import server.vk.VkStubServer.Response

class VkStubCatalog(private val api: VkStubApi) {
    private val data = api.data

    /** Artists each user follows, as (user id, artist id). */
    val followed: MutableSet<Pair<Int, String>> = ConcurrentHashMap.newKeySet()

    /** The artist page (vk.com/artist/<id>, its cover on m.vk.com) and following (al_artist.php). */
    fun web(r: Request, me: Int?): Response {
        me ?: return Response("""{"payload":[8,["\"unauthorized\""]]}""")
        if (r.path.startsWith("/artist/")) {
            val artist = artist(r.path.removePrefix("/artist/")) ?: return Response("not found", 404)
            return if (r.host == "m.vk.com") {
                Response(buildJsonObject { put("html", """<div class="MusicAuthorCover__image" style="background-image:url(${cover(artist)})"></div>""") }.toString())
            } else {
                Response(buildJsonObject { put("sectionId", "artist_${artist.id}") }.toString())
            }
        }
        val artist = artist(r.params["artist_id"].orEmpty()) ?: return payload(JsonArray(emptyList()), 8)
        if (r.params["hash"] != hash(me, artist)) return payload(JsonArray(emptyList()), 8)
        when (r.params["act"]) {
            "follow" -> followed += me to artist.id
            "unfollow" -> followed -= me to artist.id
            else -> return payload(JsonArray(emptyList()), 8)
        }
        return payload(buildJsonArray { add(JsonPrimitive(hash(me, artist))) })
    }

    /** al_audio.php?section=recoms_audio with an audio_id or an artist_id: the id of the section of tracks like it. */
    fun recoms(r: Request): Response {
        val key = r.params["audio_id"]?.takeIf { data.track(it) != null }
            ?: r.params["artist_id"]?.takeIf { artist(it) != null }?.let { "artist$it" }
            ?: return payload(JsonArray(emptyList()), 8)
        return payload(buildJsonArray { add(JsonArray(emptyList())); add(buildJsonObject { put("sectionId", "recoms_$key") }) })
    }

    /** A catalog section by its id, [VkStubData.PAGE] blocks or items a page; null for sections this class does not hold. */
    fun section(sectionId: String, startFrom: String?, me: Int): Response? {
        val offset = startFrom.orEmpty().substringBefore(" ").toIntOrNull() ?: 0
        if (sectionId.startsWith("recoms_")) return trackSection(sectionId, offset, similar(sectionId.removePrefix("recoms_")))
        val kind = sectionId.substringBeforeLast("_")
        val key = sectionId.substringAfterLast("_")
        return when (kind) {
            "general" -> blocks(sectionId, offset, listOfNotNull(
                trackBlock("popular_tracks", "Popular tracks", data.tracks.sortedByDescending { t -> inLibraries(t) }, "tracks_popular"),
                playlistBlock("popular_playlists", "Popular playlists", originals(), "playlists_popular"),
                trackBlock("my_tracks", "Your library", library(me), "audios_$me"),
                snippetsBlock(),
            ))
            "explore" -> blocks(sectionId, offset, data.artists.mapNotNull { a ->
                trackBlock("explore_${a.id}", a.name, data.tracks.filter { it.artistId == a.id }, "tracks_${a.id}")
            } + listOfNotNull(generatedBlock(me), recommendedBlock(me)))
            "updates" -> blocks(sectionId, offset, followed.filter { it.first == me }.mapNotNull { artist(it.second) }.mapNotNull { updatesBlock(it) })
            "artist" -> artist(key)?.let { artistPage(it, me) }
            "tracks" -> trackSection(sectionId, offset, if (key == "popular") data.tracks.sortedByDescending { inLibraries(it) } else data.tracks.filter { it.artistId == key })
            "playlists" -> playlistSection(sectionId, offset, if (key == "popular") originals() else albums(key))
            "similar" -> artistSection(sectionId, offset, data.artists.filter { it.id != key })
            else -> null
        }
    }

    private fun artist(id: String) = data.artists.firstOrNull { it.id == id }
    private fun cover(a: VkStubData.Artist) = "https://vk.example/photo/a${a.id}.jpg"
    private fun cover(pl: VkStubData.Playlist) = "https://vk.example/cover/p${pl.id}.jpg"
    private fun hash(me: Int, a: VkStubData.Artist) = "h${me}_${a.id}_" + (if (me to a.id in followed) "f" else "n")
    private fun inLibraries(t: VkStubData.Track) = data.users.count { u -> t.ownerId to t.id in u.audios }
    private fun library(me: Int) = data.user(me)?.audios.orEmpty().mapNotNull { data.track("${it.first}_${it.second}") }
    private fun originals() = data.playlists.filter { it.original == null }.sortedByDescending { it.followers }
    /** An artist's albums: the playlists holding its tracks. */
    private fun albums(artistId: String) = originals().filter { pl -> pl.trackIds.any { data.track(it)?.artistId == artistId } }

    /** Tracks like a track ("<owner>_<id>": its artist's others, then those sharing a playlist with it) or an artist ("artist<id>": its tracks, then those). */
    private fun similar(key: String): List<VkStubData.Track> {
        val track = data.track(key)
        val seeds = track?.let(::listOf) ?: data.tracks.filter { "artist${it.artistId}" == key }
        val sharing = originals().filter { pl -> seeds.any { it.fullId in pl.trackIds } }.flatMap { it.trackIds }.mapNotNull { data.track(it) }
        return (data.tracks.filter { t -> seeds.any { it.artistId == t.artistId } } + sharing).distinct() - setOfNotNull(track)
    }

    private fun blocks(sectionId: String, offset: Int, all: List<String>): Response {
        val page = all.drop(offset).take(VkStubData.PAGE)
        val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
        return section("""<div class="CatalogSection" data-id="$sectionId">${page.joinToString("")}</div>""", next)
    }

    private fun header(title: String) = """<div class="CatalogBlock__layout--header"><div class="CatalogBlock__title">$title</div></div>"""
    private fun showAll(sectionId: String) = """<a class="CatalogBlock__showAll" data-next="1" data-id="$sectionId"></a>"""
    private fun attr(json: JsonElement) = json.toString().replace("&", "&amp;").replace("\"", "&quot;")
    private fun rows(tracks: List<VkStubData.Track>) = tracks.joinToString("") { """<div class="audio_row" data-audio="${attr(api.webTrack(it))}"></div>""" }

    private fun trackBlock(id: String, title: String, tracks: List<VkStubData.Track>, next: String) = if (tracks.isEmpty()) null else
        """<div class="CatalogBlock" data-id="$id" data-type="music_audios">${header(title)}${rows(tracks.take(3))}${showAll(next)}</div>"""

    private fun ownerName(pl: VkStubData.Playlist) = data.user(pl.ownerId)?.let { "${it.firstName} ${it.lastName}" } ?: data.group(-pl.ownerId)?.name.orEmpty()

    private fun playlistItem(pl: VkStubData.Playlist): String {
        val owner = ownerName(pl)
        return """<div class="audio_pl_item2 _audio_pl_item" data-id="${pl.ownerId}_${pl.id}" data-raw-id="${pl.ownerId}_${pl.id}">""" +
            """<div onclick="showAudioPlaylist(${pl.ownerId}, ${pl.id}, 'pk${pl.id}', this)"></div><img src="${cover(pl)}">""" +
            """<div class="audio_item__title">${pl.title}</div><div class="audio_pl__subtitle">$owner</div><div class="audio_pl__stats_count">${pl.trackIds.size}</div></div>"""
    }

    private fun playlistBlock(id: String, title: String, playlists: List<VkStubData.Playlist>, next: String) = if (playlists.isEmpty()) null else
        """<div class="CatalogBlock" data-id="$id">${header(title)}<div class="audio_page_block__playlists_items">${playlists.take(3).joinToString("") { playlistItem(it) }}</div>${showAll(next)}</div>"""

    private fun artistItem(a: VkStubData.Artist) = """<div class="audio_block_small_item--artist"><div class="audio_block_small_item__img" style="background-image:url(${cover(a)})"></div>""" +
        """<a class="title_link" href="/artist/${a.id}"><span class="audio_block_small_item__title">${a.name}</span></a></div>"""

    /** Playlists made for the user: its own, each card opening it through its onclick call. */
    private fun generatedBlock(me: Int): String? {
        val own = data.playlists.filter { it.ownerId == me }.ifEmpty { return null }
        return """<div class="CatalogBlock CatalogBlock__playlists_recoms" data-id="generated_$me">${header("Made for you")}""" + own.joinToString("") { pl ->
            """<div class="RecomsPlaylist"><a onclick="player.showAudioPlaylist(${pl.ownerId}, ${pl.id}, 'pk${pl.id}'); return false;">""" +
                """<img class="RecomsPlaylist__cover" src="${cover(pl)}"></a><div class="RecomsPlaylist__title">${pl.title}</div>""" +
                """<div class="RecomsPlaylist__subtitle">${pl.trackIds.size} tracks</div></div>"""
        } + "</div>"
    }

    /** Others' playlists sharing tracks with the user's library: the share is their match, their tracks follow. */
    private fun recommendedBlock(me: Int): String? {
        val mine = library(me).map { it.fullId }.toSet()
        val matching = originals().filter { pl -> pl.ownerId != me && pl.trackIds.any { it in mine } }.ifEmpty { return null }
        return """<div class="CatalogBlock CatalogBlock__recommended_playlists_extended" data-id="recommended_$me">${header("Recommended playlists")}""" + matching.joinToString("") { pl ->
            """<div class="RecommendedPlaylist"><div class="RecommendedPlaylist__top" style="background-image:url(${cover(pl)})"></div>""" +
                """<a onclick="return showAudioPlaylist(${pl.ownerId}, ${pl.id}, 'pk${pl.id}', this)"><div class="RecommendedPlaylist__title">${pl.title}</div></a>""" +
                """<div class="RecommendedPlaylist__ownerName">${ownerName(pl)}</div><div class="RecommendedPlaylist__matchValue">${100 * pl.trackIds.count { it in mine } / pl.trackIds.size}% match</div>""" +
                rows(pl.trackIds.mapNotNull { data.track(it) }) + "</div>"
        } + "</div>"
    }

    /** The snippets banner, which opens their feed: the titles of the feed's blocks and its first three covers. */
    private fun snippetsBlock(): String? {
        val snippets = api.snippetBlocks().ifEmpty { return null }
        fun text(o: JsonObject, key: String) = o[key]!!.jsonPrimitive.content
        return """<div class="CatalogBlock CatalogBlock__audio_snippet" data-id="snippets"><div class="AudioSnippetBanner__title">Snippets</div>""" +
            """<div class="AudioSnippetBanner__subtitle">${snippets.joinToString(", ") { text(it, "title") }}</div>""" +
            snippets.take(3).joinToString("") { """<img class="AudioSnippetBanner__image" src="${text(it, "image")}">""" } + "</div>"
    }

    /** A followed artist's update: its tracks under a link to its page. */
    private fun updatesBlock(a: VkStubData.Artist): String? {
        val tracks = data.tracks.filter { it.artistId == a.id }.ifEmpty { return null }
        return """<div class="CatalogBlock" data-id="updates_${a.id}"><div class="CatalogBlock__layout--music_newsfeed_title">""" +
            """<a class="LinkSnippet__contentLink" href="/artist/${a.id}"><div style="background-image:url(${cover(a)})"></div>""" +
            """<div class="LinkSnippet__title">${a.name}</div><div class="LinkSnippet__description">${tracks.size} tracks</div></a></div>""" +
            """<div data-type="music_audios">${rows(tracks)}</div></div>"""
    }

    /** The artist page: its name, cover and follow link, then its tracks, its albums and the other artists. */
    private fun artistPage(a: VkStubData.Artist, me: Int): Response {
        val follow = if (me to a.id in followed) "unfollowArtist" else "followArtist"
        val html = """<div class="CatalogSection" data-id="artist_${a.id}"><div class="MusicAuthor_block">""" +
            """<div class="MusicAuthor_block__cover" style="background-image:url(${cover(a)})"></div><div class="MusicAuthor_block__title">${a.name}</div>""" +
            """<a href="https://vk.com/artist/${a.id}">vk.com/artist/${a.id}</a><button onclick="$follow('${a.id}', this, '${hash(me, a)}')"></button></div>""" +
            listOfNotNull(
                trackBlock("artist_tracks_${a.id}", "Tracks", data.tracks.filter { it.artistId == a.id }, "tracks_${a.id}"),
                playlistBlock("artist_albums_${a.id}", "Albums", albums(a.id), "playlists_${a.id}"),
                data.artists.filter { it.id != a.id }.takeIf { it.isNotEmpty() }?.let { others ->
                    """<div class="CatalogBlock" data-id="artist_similar_${a.id}">${header("Similar artists")}${others.joinToString("") { artistItem(it) }}${showAll("similar_${a.id}")}</div>"""
                },
            ).joinToString("") + "</div>"
        return section(html, "")
    }

    private fun trackSection(sectionId: String, offset: Int, all: List<VkStubData.Track>): Response {
        val page = all.drop(offset).take(VkStubData.PAGE)
        val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
        return payload(buildJsonArray {
            add(buildJsonArray { add(JsonPrimitive("""<div class="CatalogSection" data-id="$sectionId">${rows(page)}</div>""")) })
            add(buildJsonObject { put("nextFrom", next); put("playlist", buildJsonObject { put("list", JsonArray(page.map { api.webTrack(it) })) }) })
        })
    }

    private fun playlistSection(sectionId: String, offset: Int, all: List<VkStubData.Playlist>): Response {
        val page = all.drop(offset).take(VkStubData.PAGE)
        val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
        return section("""<div class="CatalogSection" data-id="$sectionId">${page.joinToString("") { playlistItem(it) }}</div>""", next)
    }

    private fun artistSection(sectionId: String, offset: Int, all: List<VkStubData.Artist>): Response {
        val page = all.drop(offset).take(VkStubData.PAGE)
        val next = if (offset + page.size < all.size) "${offset + page.size} $sectionId" else ""
        return section("""<div class="CatalogSection" data-id="$sectionId">${page.joinToString("") { artistItem(it) }}</div>""", next)
    }

    private fun section(html: String, next: String) = payload(buildJsonArray {
        add(buildJsonArray { add(JsonPrimitive(html)) })
        add(buildJsonObject { put("nextFrom", next) })
    })

    private fun payload(data: JsonElement, code: Int = 0) =
        Response(buildJsonObject { put("payload", buildJsonArray { add(JsonPrimitive(code)); add(data) }) }.toString())
}
