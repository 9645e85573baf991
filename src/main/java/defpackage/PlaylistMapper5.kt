/*
 * Builds a PlaylistHeader from a browse response's header object and its outer contents object.
 * parseHeader sends each field through a small parser, sets isAlbum from whether the owner parsed
 * as an album, and then walks the contents to the track shelf, whose key depends on isAlbum.
 * Description, thumbnail and explicit flag fall back to null, an empty string or false when
 * parsing fails, and their handlers rethrow CancellationException so cancellation still
 * propagates. The id, the library flag and the tracks let their exceptions escape.
 */
package defpackage

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object PlaylistMapper5 {
    /**
     * isAlbum must be derived after owner, and parseTracks needs both owner and thumbnail. For
     * example, an owner parsed as PlaylistOwner.Album makes isAlbum true, so the tracks come from
     * musicShelfRenderer and receive the header thumbnail as their cover.
     */
    fun parseHeader(headerData: JsonObject, contentsObject: JsonObject): PlaylistHeader {
        val titleRuns = JsonNavigator.getArray(JsonNavigator.getObject(headerData, "title"), "runs")
        val subtitleRuns = JsonNavigator.getArray(JsonNavigator.getObject(headerData, "subtitle"), "runs")
        
        val id = parsePlaylistId(headerData)
        val title = YoutubeHeaderParser.parseTitle(titleRuns)
        val owner = YoutubeHeaderParser.parseOwner(subtitleRuns)
        val thumbnail = parseHeaderThumbnail(headerData)
        val isExplicit = parseExplicit(headerData)
        val isAlbum = owner is PlaylistOwner.Album
        val trackCount = YoutubeHeaderParser.parseCount(subtitleRuns)
        val description = parseDescription(headerData)
        val isInLibrary = parseIsInLibrary(headerData)

        val tracks = parseTracks(
            outerContentsObject = contentsObject,
            playlistOwner = owner,
            isAlbum = isAlbum,
            playlistImage = thumbnail
        )

        return PlaylistHeader(
            id = id,
            title = title,
            owner = owner,
            thumbnail = thumbnail,
            isExplicit = isExplicit,
            isAlbum = isAlbum,
            trackCount = trackCount,
            description = description,
            isInLibrary = isInLibrary,
            tracks = tracks
        )
    }

    /**
     * Only the first run's text is returned. A missing key, an empty runs array or a non-object
     * run all give null.
     */
    fun parseDescription(headerData: JsonObject): String? {
        return try {
            val runs = JsonNavigator.getArray(JsonNavigator.getObject(headerData, "description"), "runs")
            JsonNavigator.getString(runs[0] as JsonObject, "text")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    /**
     * Throws IllegalStateException when no menu item resolves to an id. A missing menu or
     * menuRenderer also throws here, because those lookups sit outside the try.
     */
    fun parsePlaylistId(header: JsonObject): String {
        val menuRenderer = JsonNavigator.getObject(header, "menu")
        val items = JsonNavigator.getArray(JsonNavigator.getObject(menuRenderer, "menuRenderer"), "items")

        // The first menu item that carries a queue target holds the playlist id
        return items.firstNotNullOfOrNull { menuItemElement ->
            try {
                val serviceItem = JsonNavigator.getObject(menuItemElement.jsonObject, "menuServiceItemRenderer")
                val serviceEndpoint = JsonNavigator.getObject(serviceItem, "serviceEndpoint")
                val queueAddEndpoint = JsonNavigator.getObject(serviceEndpoint, "queueAddEndpoint")
                val queueTarget = JsonNavigator.getObject(queueAddEndpoint, "queueTarget")
                JsonNavigator.getString(queueTarget, "playlistId")
            } catch (e: Exception) {
                null
            }
        } ?: throw IllegalStateException("Can't mapping id for playlist header")
    }

    /**
     * Reads only the croppedSquareThumbnailRenderer path and falls back to an empty string when
     * any step of it fails.
     */
    fun parseHeaderThumbnail(headerData: JsonObject): String {
        return try {
            val thumbnailRenderer = JsonNavigator.getObject(headerData, "thumbnail")
            val croppedRenderer = JsonNavigator.getObject(thumbnailRenderer, "croppedSquareThumbnailRenderer")
            val thumbnailData = JsonNavigator.getObject(croppedRenderer, "thumbnail")
            YoutubeHeaderParser.parseThumbnail(thumbnailData)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ""
        }
    }

    /**
     * Only the first badge is checked. Badges [explicit, other] give true, but [other, explicit]
     * give false.
     */
    fun parseExplicit(headerData: JsonObject): Boolean {
        return try {
            val badges = JsonNavigator.getArray(headerData, "subtitleBadges")
            val firstBadge = badges[0] as JsonObject
            val inlineBadge = JsonNavigator.getObject(firstBadge, "musicInlineBadgeRenderer")
            val icon = JsonNavigator.getObject(inlineBadge, "icon")
            JsonNavigator.getString(icon, "iconType") == "MUSIC_EXPLICIT_BADGE"
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Unlike the optional-field parsers, a missing menu, menuRenderer or topLevelButtons throws
     * here instead of returning false.
     */
    fun parseIsInLibrary(header: JsonObject): Boolean {
        val menu = JsonNavigator.getObject(header, "menu")
        val menuRenderer = JsonNavigator.getObject(menu, "menuRenderer")
        val topLevelButtons = JsonNavigator.getArray(menuRenderer, "topLevelButtons")

        val toggleButtons = topLevelButtons.filter { it.jsonObject.containsKey("toggleButtonRenderer") }
        // The library button is recognised by a defaultIcon of LIBRARY_ADD. If no toggle button
        // has that icon, the method returns false.
        val libraryToggleRenderer = toggleButtons.map { JsonNavigator.getObject(it.jsonObject, "toggleButtonRenderer") }
            .firstOrNull { renderer ->
                val defaultIcon = JsonNavigator.getObject(renderer, "defaultIcon")
                JsonNavigator.getString(defaultIcon, "iconType") == "LIBRARY_ADD"
            } ?: return false

        val isToggled = JsonNavigator.getBoolean(libraryToggleRenderer, "isToggled")
        // The icon currently shown is toggledIcon when isToggled is true, else defaultIcon. With
        // isToggled true and toggledIcon LIBRARY_SAVED the result is true, while isToggled false
        // shows LIBRARY_ADD and gives false.
        val activeIcon = if (isToggled) {
            JsonNavigator.getObject(libraryToggleRenderer, "toggledIcon")
        } else {
            JsonNavigator.getObject(libraryToggleRenderer, "defaultIcon")
        }

        return JsonNavigator.getString(activeIcon, "iconType") == "LIBRARY_SAVED"
    }

    /**
     * Follows tabs[0], tabRenderer, content, sectionListRenderer, contents[0] and then the shelf,
     * so only the first tab and the first section are read. A missing key or an empty array at any
     * step throws.
     */
    fun parseTracks(outerContentsObject: JsonObject, playlistOwner: PlaylistOwner, isAlbum: Boolean, playlistImage: String): List<PlaylistTrack> {
        val rootContents = JsonNavigator.getObject(outerContentsObject, "singleColumnBrowseResultsRenderer")
        val sectionListRenderer = JsonNavigator.getArray(
            JsonNavigator.getObject(
                JsonNavigator.getArray(
                    JsonNavigator.getObject(
                        JsonNavigator.getObject(
                            JsonNavigator.getObject(
                                JsonNavigator.getArray(rootContents, "tabs")[0] as JsonObject,
                                "tabRenderer"
                            ),
                            "content"
                        ),
                        "sectionListRenderer"
                    ),
                    "contents"
                )[0] as JsonObject,
                if (isAlbum) "musicShelfRenderer" else "musicPlaylistShelfRenderer"
            ),
            "contents"
        )

        // An owner of type Album.Artist is passed on as the expected owner, and any other owner
        // becomes null. The header image is passed as the cover only for albums.
        return mapTracks(sectionListRenderer, playlistOwner as? PlaylistOwner.Album.Artist, if (isAlbum) playlistImage else null)
    }

    /**
     * Every entry must contain musicResponsiveListItemRenderer, or the whole mapping throws. The
     * output keeps the input order, one track per entry.
     */
    fun mapTracks(trackList: JsonArray, expectedOwner: PlaylistOwner.Album?, expectedCover: String?): List<PlaylistTrack> {
        return trackList.map {
            val responsiveRenderer = JsonNavigator.getObject(it.jsonObject, "musicResponsiveListItemRenderer")
            TrackMapper.mapResponsiveItem(responsiveRenderer, expectedOwner, expectedCover)
        }
    }
}
