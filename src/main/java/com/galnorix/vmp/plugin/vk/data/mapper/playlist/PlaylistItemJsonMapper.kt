/*
 * Builds a PlaylistItem from one playlist JSON object. Most fields are read directly by key. The
 * year and raw id go through helpers, and the new, owned and followed flags are substring checks
 * on the add_classes string. Optional keys that are absent or not primitives become null, "" or
 * false instead of failing.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.playlist

import com.galnorix.core.utils.json.getBoolean
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.core.utils.text.stripHtml
import com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Parse playlist json element
 */
object PlaylistItemJsonMapper {
    private val yearPattern = Pattern.compile("(\\d{4})")

    /**
     * Extracts Raw Id from raw_id attr.
     *
     * Example:
     * "-2000307092_1" -> Raw ID is 1
     */
    private fun getRawId(playlistJson: JsonObject): String {
        return try {
            // "-2000307092_1" gives "1". A value without an underscore, or any other exception,
            // yields "".
            playlistJson.getString(key = "raw_id").split("_")[1]
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not turned into an empty
            // raw id.
            if (e is CancellationException) throw e
            ""
        }
    }

    /**
     * Convert playlist item json to [PlaylistItem] model.
     */
    fun toPlaylistItem(playlistJson: JsonObject): PlaylistItem {
        // If add_classes is absent or not a primitive, this is "", so isNew, isOwned and
        // isFollowed all become false.
        val addClasses = (playlistJson["add_classes"] as? JsonPrimitive)?.content ?: ""

        return PlaylistItem(
            id = playlistJson.getString(key = "id"),
            ownerId = playlistJson.getString(key = "owner_id"),
            rawId = getRawId(playlistJson),
            title = playlistJson.getString(key = "title").stripHtml(),
            ownerName = playlistJson.getString(key = "author_name").stripHtml(),
            year = getYear(playlistJson),
            cover = (playlistJson["thumb"] as? JsonPrimitive)?.content?.emptyToNull(),
            trackCount = playlistJson.getInt(key = "size"),
            explicit = playlistJson.getBoolean(key = "is_explicit"),
            isNew = addClasses.contains("audio_pl__new"),
            accessHash = (playlistJson["access_hash"] as? JsonPrimitive)?.content,
            isOwned = addClasses.contains("audio_pl__owned"),
            isFollowed = addClasses.contains("audio_pl__followed"),
            isAlbum = ((playlistJson["isOfficial"] as? JsonPrimitive)?.content ?: "0") == "1",
        )
    }

    private fun getYear(playlistJson: JsonObject): String? {
        // Takes the first four-digit run from info_line_1, for example "2021" from "EP · 2021".
        // Without one the year is null.
        val yearText = playlistJson.getString("info_line_1")
        val matcher = yearPattern.matcher(yearText)

        return if (matcher.find()) matcher.group(0) else null
    }
}
