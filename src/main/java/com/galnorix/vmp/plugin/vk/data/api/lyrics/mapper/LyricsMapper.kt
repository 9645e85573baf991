/*
 * Turns the JSON array from the lyrics request into a Lyrics value. toLyrics reads the "lyrics"
 * object inside the first element and picks a format from that object's first key. It then hands
 * the array to a join helper, which strips HTML from each line and ends each line with a newline
 * before trimming.
 */
package com.galnorix.vmp.plugin.vk.data.api.lyrics.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.text.stripHtml
import com.galnorix.core.utils.text.trimNewlines
import com.galnorix.vmp.plugin.vk.data.api.lyrics.model.Lyrics
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object LyricsMapper {

    fun toLyrics(response: JsonArray): Lyrics? {
        val lyricsObject = response.getObject(0).getObject("lyrics")
        // Only the first key counts; an empty object makes first() throw, and LyricsRepositoryImpl
        // turns that into a null result.
        val type = lyricsObject.keys.first()
        val jsonLyrics = lyricsObject.getArrayOrDefault(type)
        // "text" and "ugc" hold plain string lines, "timestamps" holds objects with a "line"
        // field, and any other key gives null.
        val text = when (type) {
            "text", "ugc" -> joinTextLines(jsonLyrics)
            "timestamps" -> joinTimestampedLines(jsonLyrics)
            else -> null
        }
        return text?.let { Lyrics(it.trim()) }
    }

    fun joinTextLines(lyricsArray: JsonArray): String {
        return StringBuilder().apply {
            lyricsArray.mapNotNull { it.jsonPrimitive.content }
                .forEach { append(it.stripHtml()).append("\n") }
        }.toString().trimNewlines()
    }

    fun joinTimestampedLines(lyricsArray: JsonArray): String {
        return StringBuilder().apply {
            // An element whose "line" is missing or not a primitive is skipped; an element that is
            // not an object makes jsonObject throw.
            lyricsArray.mapNotNull { (it.jsonObject["line"] as? JsonPrimitive)?.content }
                .forEach { append(it.stripHtml()).append("\n") }
        }.toString().trimNewlines()
    }
}
