/*
 * Turns a full playlist JSON object into a Playlist, including its tracks. Each entry of "list"
 * goes to TrackJsonMapper. The isOfficial flag is computed once and passed to the helpers, so the
 * artist list and owner name are filled only for official playlists. Optional hashes and flags
 * fall back to null, "" or false when their keys are missing or not primitives.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.playlist

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.json.getStringOrNull
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.core.utils.text.stripHtml
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackJsonMapper
import com.galnorix.vmp.plugin.vk.data.model.Playlist
import com.galnorix.vmp.plugin.vk.data.model.content.ArtistInfo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import org.jsoup.Jsoup

object PlaylistJsonMapper {
    private fun parseArtists(
        playlist: JsonObject,
        isOfficial: Boolean
    ): List<ArtistInfo>? = if (isOfficial) {
        // Parses authorLine as HTML and looks only at the top-level children of the body. Each
        // child whose href contains "artist" becomes an ArtistInfo, and other children are
        // dropped.
        Jsoup.parse(playlist.getString("authorLine"))
            .body()
            .children()
            .mapNotNull { element ->
                val href = element.attr("href")
                if (href.contains("artist")) {
                    ArtistInfo(
                        id = href.substring(startIndex = href.lastIndexOf("/") + 1),
                        name = element.text(),
                    )
                } else {
                    null
                }
            }
    } else {
        // Non-official playlists get null rather than an empty list, so callers can tell "not
        // official" apart from "no artists found".
        null
    }

    private fun parseInfoLine(playlist: JsonObject, isOfficial: Boolean): String? {
        return if (isOfficial) {
            // Replaces the divider span with " ∙ ", so "Artist<span class=\"dvd\"></span>2020"
            // becomes "Artist ∙ 2020".
            playlist.getString(key = "infoLine1")
                .replace(oldValue = "<span class=\"dvd\"></span>", newValue = " ∙ ")
                .emptyToNull()
        } else {
            null
        }
    }

    fun toPlaylist(playlistJson: JsonObject): Playlist {
        val addClasses = playlistJson.getString("addClasses")
        val isGenerated =
            (playlistJson["is_generated_playlist"] as? JsonPrimitive)?.boolean ?: false
        // Only the integer 1 counts as official, and this single value drives both parseArtists
        // and parseInfoLine.
        val isOfficial = playlistJson.getInt("isOfficial") == 1

        return Playlist(
            id = playlistJson.getString(key = "id"),
            ownerId = playlistJson.getString(key = "ownerId"),
            title = playlistJson.getString(key = "title").stripHtml(),
            subTitle = playlistJson.getStringOrNull(key = "subTitle"),
            info = playlistJson.getString(key = "authorLine").stripHtml(),
            description = playlistJson.getString(key = "description").stripHtml().emptyToNull(),
            ownerName = parseInfoLine(playlistJson, isOfficial)?.stripHtml()?.emptyToNull(),
            cover = playlistJson.getString(key = "coverUrl"),
            accessHash = playlistJson.getString(key = "accessHash").emptyToNull(),
            editHash = (playlistJson["editHash"] as? JsonPrimitive)?.content?.emptyToNull(),
            followHash = (playlistJson["followHash"] as? JsonPrimitive)?.content ?: "",
            isOfficial = isOfficial,
            isExplicit = addClasses.contains("audio_pl__explicit"),
            isFollowed = addClasses.contains("audio_pl__followed"),
            isGenerated = isGenerated,
            trackList = playlistJson.getArrayOrDefault(key = "list")
                .map { TrackJsonMapper.map(it.jsonArray) },
            artistList = parseArtists(playlistJson, isOfficial),
            lastUpdateTime = playlistJson.getString(key = "lastUpdated").toLong(),
            playsCount = playlistJson.getInt(key = "listens"),
        )
    }
}
