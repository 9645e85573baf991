/*
 * Builds a PlaylistItem3 from a q78 playlist JSON object. Most fields are copied directly. The raw
 * id suffix and the release year are parsed by two private helpers. The new, owned and followed
 * flags come from substrings of the add_classes string.
 */
package defpackage

import java.util.concurrent.CancellationException
import java.util.regex.Pattern

object PlaylistItemJsonMapper {

    /**
     * Matches the first run of four digits, so "Album 2019" gives 2019 and "12345" gives 1234.
     */
    private val YEAR_PATTERN = Pattern.compile("(\\d{4})")

    /**
     * description is always null, and isOfficial is true only when isOfficial equals "1" exactly.
     */
    fun map(playlistJson: q78): PlaylistItem3 = PlaylistItem3(
        id = playlistJson.getString("id"),
        ownerId = playlistJson.getString("owner_id"),
        rawPlaylistId = playlistJson.parseRawSuffix(),
        title = playlistJson.getString("title").cleanText(),
        description = null,
        authorName = playlistJson.getString("author_name").cleanText(),
        releaseYear = playlistJson.findYear(),
        albumArtUrl = playlistJson["thumb"].asStringOrNull()?.normalizeUrl(),
        tracksCount = playlistJson.getInt("size"),
        isExplicit = playlistJson.getBoolean("is_explicit"),
        isNew = playlistJson["add_classes"].asStringOrEmpty()
            .contains("audio_pl__new"),
        accessKey = playlistJson["access_hash"].asStringOrNull(),
        isCreatedByMe = playlistJson["add_classes"].asStringOrEmpty()
            .contains("audio_pl__owned"),
        isFollowed = playlistJson["add_classes"].asStringOrEmpty()
            .contains("audio_pl__followed"),
        isOfficial = playlistJson["isOfficial"].asStringOrEmpty() == "1"
    )

    /**
     * For "-5_77" it returns "77". With no underscore, index 1 is out of range and the result is
     * "". Cancellation is rethrown, so coroutine cancellation still propagates.
     */
    private fun q78.parseRawSuffix(): String {
        return try {
            getString("raw_id").split("_")[1]
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ""
        }
    }

    /**
     * group(0) is the whole four-digit match, and null means info_line_1 holds no such run.
     */
    private fun q78.findYear(): String? {
        val infoLine = getString("info_line_1")
        val matcher = YEAR_PATTERN.matcher(infoLine)
        return if (matcher.find()) matcher.group(0) else null
    }
}
