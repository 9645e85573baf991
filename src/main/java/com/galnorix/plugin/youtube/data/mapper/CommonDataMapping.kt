/*
 * Helpers that read common values out of the "runs" arrays and thumbnail objects of music browse
 * JSON: a release year, a thumbnail URL, a browse id, a duration, an owner and the first text.
 * Each run is an object whose "text" holds one piece of a title or subtitle line, and each parser
 * scans the runs in order and takes the first one that fits. parseOwner relies on
 * CommonMapping.getPageType to tell user channels from artists, and PlaylistMapper uses these
 * helpers to build playlist headers.
 */
package com.galnorix.plugin.youtube.data.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.time.TimeUtils
import com.galnorix.plugin.youtube.data.content.ContentOwner
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object CommonDataMapping {

    /**
     * Returns the first run whose whole text is exactly four digits, so "2019" gives 2019 while
     * "2019 •" is skipped; null if no run fits.
     */
    fun parseYear(runs: JsonArray): Int? {
        for (run in runs) {
            val text = run.jsonObject.getString("text")
            if (yearPattern.matcher(text).matches()) {
                return text.toInt()
            }
        }
        return null
    }

    /**
     * Takes the last entry of the thumbnails array; an empty array makes the index -1 and throws.
     */
    fun getThumbnailUrl(thumbnail: JsonObject): String {
        val thumbnails = thumbnail.getArrayOrDefault("thumbnails")
        val bestThumbnail = thumbnails[thumbnails.size - 1] as JsonObject
        return bestThumbnail.getString("url")
    }

    fun getEndpointBrowseId(item: JsonObject): String {
        val navigationEndpoint = item.getObject("navigationEndpoint")
        return CommonMapping.getBrowseId(navigationEndpoint)
    }

    /**
     * Returns the seconds of the first run matching TimeUtils.durationPattern, or 0 when no run
     * matches.
     */
    fun parseDuration(runs: JsonArray): Int {
        for (run in runs) {
            val text = run.jsonObject.getString("text")
            if (TimeUtils.durationPattern.matches(text)) {
                return TimeUtils.parseTimeToSeconds(text)
            }
        }
        return 0
    }

    /**
     * Checks run by run in a fixed order: text containing both "YouTube" and "Music" returns a
     * User at once, text containing both "Various" and "Artists" returns VariousArtists, a run
     * linking to a user channel returns a User, and runs linking to artist pages are collected.
     */
    fun parseOwner(runs: JsonArray): ContentOwner {
        val artists = mutableListOf<String>()

        for (i in 0 until runs.size) {
            val run = runs.getObject(i)
            val text = run.getString("text")

            if (text.contains("YouTube") && text.contains("Music")) {
                return ContentOwner.User(text)
            }

            if (text.contains("Various") && text.contains("Artists")) {
                return ContentOwner.Artist.VariousArtists
            }

            if (run.containsKey("navigationEndpoint")) {
                val navigationEndpoint = run.getObject("navigationEndpoint")
                val pageType = CommonMapping.getPageType(navigationEndpoint)

                when (pageType) {
                    "MUSIC_PAGE_TYPE_USER_CHANNEL" -> {
                        return ContentOwner.User(text)
                    }

                    "MUSIC_PAGE_TYPE_ARTIST" -> {
                        artists.add(text)
                    }
                }
            }
        }

        // With no linked artist, the third run's text is used as the sole artist; a failure such
        // as fewer than three runs is swallowed, leaving an empty ArtistList, while
        // CancellationException is rethrown so coroutine cancellation still propagates.
        if (artists.isEmpty()) {
            try {
                val text = (runs[2].jsonObject).getString("text")
                artists.add(text)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
            }
        }
        return ContentOwner.Artist.ArtistList(artists)
    }

    /**
     * Throws when runs is empty or its first element is not an object.
     */
    fun getFirstText(runs: JsonArray) = (runs[0] as JsonObject).getString(key = "text")
    /**
     * matches() needs the whole text to fit, so this accepts only strings of exactly four digits.
     */
    val yearPattern: Pattern = Pattern.compile("(\\d{4})")
}
