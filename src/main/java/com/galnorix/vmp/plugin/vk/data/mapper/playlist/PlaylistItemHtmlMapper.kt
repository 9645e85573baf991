/*
 * Builds PlaylistItem models from playlist elements in parsed HTML. parseItems finds every
 * playlist item node and passes each one to toPlaylistItem. toPlaylistItem reads CSS classes,
 * attributes and text, and uses private helpers for the year, raw id and access hash. The helpers
 * that can fail return null or "" instead of throwing.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.playlist

import com.galnorix.core.utils.text.stripHtml
import com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import org.jsoup.nodes.Element

/**
 * Parse playlist html element
 */
object PlaylistItemHtmlMapper {
    /**
     * Matches the first run of four digits, for example "2019" in "Album · 2019".
     */
    private val yearPattern = Pattern.compile("(\\d{4})")

    private fun getYear(playlist: Element): String? {
        val yearText = playlist.getElementsByClass("audio_pl__year_subtitle").text()
        val matcher = yearPattern.matcher(yearText)

        // If the subtitle has no four-digit run, the year is null rather than an empty string.
        return if (matcher.find()) matcher.group(0) else null
    }

    /**
     * Extract access key from onclick attribute.
     */
    private fun getPlaylistHash(playlist: Element): String? = try {
        // Reads the onclick of the first child. It skips the 17-character name "showAudioPlaylist"
        // plus one more character, splits the rest on commas and keeps the third piece with quotes
        // and spaces removed. A missing child or fewer than three pieces throws and falls through
        // to null.
        val onClick = playlist.child(0).attr("onclick")
        onClick
            .substring(startIndex = onClick.indexOf("showAudioPlaylist") + 18)
            .split(",")[2]
            .replace(regex = Regex("[' ]"), replacement = "")
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as a missing
        // hash.
        if (e is CancellationException) throw e
        null
    }

    /**
     * Convert playlist item Html element to [PlaylistItem] model.
     */
    fun toPlaylistItem(playlist: Element): PlaylistItem {
        // Accepts either the item node itself or a container. For a container without a matching
        // descendant, the !! throws.
        val item = if (playlist.hasClass("_audio_pl_item")) {
            playlist
        } else {
            playlist.getElementsByClass("_audio_pl_item").first()!!
        }

        // "-2000307092_5" gives ownerId "-2000307092" and playlistId "5". Any parts after the
        // second are ignored. A value with no underscore throws, because destructuring needs two
        // parts.
        val (ownerId, playlistId) = item.attr("data-id").split("_")

        return PlaylistItem(
            id = playlistId,
            ownerId = ownerId,
            rawId = getRawId(item),
            title = item.getElementsByClass("audio_item__title").text().stripHtml(),
            ownerName = item.getElementsByClass("audio_pl__subtitle").text().stripHtml(),
            year = getYear(item),
            cover = item.select("img").attr("src"),
            trackCount = item.getElementsByClass("audio_pl__stats_count").text().toInt(),
            explicit = item.hasClass("audio_pl__explicit"),
            isNew = item.hasClass("audio_pl__new"),
            accessHash = getPlaylistHash(item),
            isOwned = item.hasClass("audio_pl__owned"),
            isFollowed = item.hasClass("audio_pl__followed"),
            isAlbum = item.hasClass("is_official"),
        )
    }

    /**
     * Convert a list of playlist item Html elements to list of [PlaylistItem] models.
     */
    fun parseItems(element: Element): List<PlaylistItem> = element
        .getElementsByClass("_audio_pl_item")
        .map(::toPlaylistItem)

    /**
     * Extracts Raw Id from data-raw-id attr.
     *
     * Example:
     * "-2000307092_1_d0c6a8eb34eda938de" -> Raw ID is 1
     */
    // TODO(Improve) regEx?
    private fun getRawId(playlist: Element): String = try {
        // Keeps the second underscore-separated part. A missing attribute or a value with no
        // underscore gives "".
        playlist.attr("data-raw-id").split("_")[1]
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ""
    }
}
