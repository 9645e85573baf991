/*
 * Builds a PlaylistHeader from two JSON objects, the playlist header and the browse contents that
 * hold the track shelf. parseHeader reads the title and subtitle runs, and the owner parsed from
 * the subtitle decides whether the result counts as an album. That flag then selects the shelf
 * key, the expected owner and the cover handed to the track mapper. Optional fields (cover,
 * description, explicit badge) fall back to "", null or false on any parsing failure, whereas a
 * missing playlist id or track shelf path makes the whole call throw.
 */
package com.galnorix.plugin.youtube.data.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getBoolean
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.plugin.youtube.data.content.ContentOwner
import com.galnorix.plugin.youtube.data.mapper.item.TrackItemMapper
import com.galnorix.plugin.youtube.data.playlist.PlaylistHeader
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object PlaylistMapper {

    /**
     * Парсит [PlaylistHeader] из [headerData] и [contentsObject]
     */
    fun parseHeader(
        headerData: JsonObject,
        contentsObject: JsonObject,
    ): PlaylistHeader {
        // The subtitle runs feed both the owner and the year, so a line like "Album • Name • 2020"
        // with Name linking to an artist page gives ArtistList(["Name"]) and year 2020.
        val titleRuns = (headerData.getObject("title")).getArrayOrDefault("runs")
        val subtitleRuns = (headerData.getObject("subtitle")).getArrayOrDefault("runs")

        val playlistId = getPlaylistId(headerData)
        val title = CommonDataMapping.getFirstText(titleRuns)
        val owner = CommonDataMapping.parseOwner(subtitleRuns)
        val coverUrl = getCoverUrl(headerData)
        val explicit = isExplicit(headerData)
        // Any Artist owner, whether VariousArtists or an ArtistList (even an empty one), marks an
        // album; only a User owner marks a playlist.
        val isAlbum = owner is ContentOwner.Artist

        val year = CommonDataMapping.parseYear(subtitleRuns)
        val description = getDescription(headerData)
        val saved = isSaved(headerData)
        // The owner, album flag and cover must be computed first because getTracks depends on all
        // three.
        val tracks = getTracks(
            outerContentsObject = contentsObject,
            playlistOwner = owner,
            isAlbum = isAlbum,
            playlistImage = coverUrl,
        )

        return PlaylistHeader(
            id = playlistId,
            title = title,
            image = coverUrl,
            year = year,
            contentOwner = owner,
            description = description,
            isExplicit = explicit,
            isAlbum = isAlbum,
            isLibraryAdded = saved,
            trackList = tracks,
        )
    }


    /**
     * Tries each menu item in order and returns the playlistId of the first one holding the full
     * queueAddEndpoint path; items lacking the path throw and are skipped.
     */
    fun getPlaylistId(header: JsonObject): String {
        val menu = header.getObject("menu")
        val menuRenderer = menu.getObject("menuRenderer")
        val items = menuRenderer.getArrayOrDefault("items")

        items.forEach { item ->
            try {
                return (((((item.jsonObject).getObject("menuServiceItemRenderer")).getObject("serviceEndpoint")).getObject("queueAddEndpoint")).getObject("queueTarget")).getString("playlistId")
            } catch (_: Exception) {
            }
        }

        // Reached only when no menu item yields an id, and it throws IllegalStateException.
        error("Can't mapping id for playlist header")
    }

    fun getCoverUrl(headerData: JsonObject): String {
        return try {
            // The cover comes from the cropped square thumbnail, using the last entry of its
            // thumbnails list; any failure gives "".
            val thumbnailRoot = (((headerData).getObject("thumbnail")).getObject("croppedSquareThumbnailRenderer")).getObject("thumbnail")
            CommonDataMapping.getThumbnailUrl(thumbnailRoot)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ""
        }
    }

    fun getDescription(headerData: JsonObject): String? {
        return try {
            // Only the first description run is read, so text split over several runs is cut
            // short.
            val descriptionRuns = (headerData.getObject("description")).getArrayOrDefault("runs")
            val descriptionRoot = descriptionRuns[0] as JsonObject
            descriptionRoot.getString("text")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    fun isExplicit(headerData: JsonObject): Boolean {
        return try {
            // Only the first subtitle badge is checked, and the result is true only when its icon
            // type is "MUSIC_EXPLICIT_BADGE".
            val subtitleBadges = headerData.getArrayOrDefault("subtitleBadges")
            val firstBadgeObject = subtitleBadges[0] as JsonObject
            val musicInlineBadge = firstBadgeObject.getObject("musicInlineBadgeRenderer")
            val icon = musicInlineBadge.getObject("icon")
            val iconType = icon.getString("iconType")
            iconType == "MUSIC_EXPLICIT_BADGE"
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    /**
     * Парсит свойство "is saved" из header
     * Обнаруживает текущее состояние "toggled" элемента в списке topLevelButtons.
     *
     * Возвращает `true`, если:
     * - Иконка "toggled" состояния равна `"LIBRARY_SAVED"`
     * - Иконка "default" состояния равна `"LIBRARY_ADD"`
     *
     * В противном случае возвращается `false`
     *
     * @param header [JsonObject] представляющий заголовок плейлиста,
     * содержащий массив topLevelButtons с параметрами
     */
    fun isSaved(header: JsonObject): Boolean {
        val menu = header.getObject("menu")
        val menuRenderer = menu.getObject("menuRenderer")
        val topLevelButtons = menuRenderer.getArrayOrDefault("topLevelButtons")

        // Keeps only buttons that hold a toggleButtonRenderer and picks the first whose default
        // icon is "LIBRARY_ADD".
        val addToLibraryButton = topLevelButtons.mapNotNull { button ->
            button.jsonObject.takeIf { it.contains("toggleButtonRenderer") }
        }.map { button ->
            button.getObject("toggleButtonRenderer")
        }.firstOrNull {
            val defaultIcon = it.getObject("defaultIcon")
            val defaultIconType = defaultIcon.getString("iconType")
            defaultIconType == "LIBRARY_ADD"
        }

        return if (addToLibraryButton != null) {
            val isToggled = addToLibraryButton.getBoolean("isToggled")

            // Because the chosen button's default icon is "LIBRARY_ADD", the untoggled branch
            // always ends false; true needs isToggled set and a toggledIcon of "LIBRARY_SAVED".
            val icon = if (isToggled) {
                addToLibraryButton.getObject("toggledIcon")
            } else {
                addToLibraryButton.getObject("defaultIcon")
            }
            val iconType = icon.getString("iconType")

            iconType == "LIBRARY_SAVED"
        } else {
            false
        }
    }

    /**
     * Маппит список треков из json
     */
    fun mapTracks(
        trackList: JsonArray,
        expectedOwner: ContentOwner.Artist?,
        expectedCover: String?,
    ): List<Any> {
        // Every element must wrap a musicResponsiveListItemRenderer, and the results keep the JSON
        // order.
        return trackList.map { element ->
            val musicResponsiveListItemRenderer = element.jsonObject.getObject("musicResponsiveListItemRenderer")
            TrackItemMapper.mapTrack(
                trackJson = musicResponsiveListItemRenderer,
                expectedOwner = expectedOwner,
                expectedCover = expectedCover,
            )
        }
    }

    /**
     * Получает list of [TrackItem] из [outerContentsObject]
     */
    fun getTracks(
        outerContentsObject: JsonObject,
        playlistOwner: ContentOwner,
        isAlbum: Boolean,
        playlistImage: String?,
    ): List<Any> {
        // Follows the first tab, then the first section of its section list, to reach the track
        // shelf.
        val singleColumnBrowseResultsRenderer = outerContentsObject.getObject("singleColumnBrowseResultsRenderer")
        val tabs = singleColumnBrowseResultsRenderer.getArrayOrDefault("tabs")
        val firstTab = tabs[0] as JsonObject
        val tabRenderer = firstTab.getObject("tabRenderer")
        val content = tabRenderer.getObject("content")
        val sectionListRenderer = content.getObject("sectionListRenderer")
        val contents = sectionListRenderer.getArrayOrDefault("contents")
        val firstContent = contents[0] as JsonObject

        // Albums keep their tracks under "musicShelfRenderer" and playlists under
        // "musicPlaylistShelfRenderer"; a wrong flag points at a missing key.
        val musicShelfRenderer = (firstContent).getObject(key = if (isAlbum) {
                "musicShelfRenderer"
            } else {
                "musicPlaylistShelfRenderer"
            }, )
        val trackList = musicShelfRenderer.getArrayOrDefault("contents")

        // Only an ArtistList owner is passed on, so VariousArtists and User owners become null.
        return mapTracks(
            trackList = trackList,
            expectedOwner = playlistOwner as? ContentOwner.Artist.ArtistList,
            expectedCover = if (isAlbum) {
                // The playlist image is handed to the tracks only for albums; playlists pass null.
                playlistImage
            } else {
                null
            },
        )
    }
}
