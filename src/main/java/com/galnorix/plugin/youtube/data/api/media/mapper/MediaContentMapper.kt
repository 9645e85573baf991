/*
 * Builds a flat list of ContentMediaFormat from a JSON response by reading the formats and
 * adaptiveFormats arrays inside its streamingData object and copying four fields from each entry.
 */
package com.galnorix.plugin.youtube.data.api.media.mapper

import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.json.newEmptyArray
import com.galnorix.plugin.youtube.data.api.media.model.ContentMediaFormat
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object MediaContentMapper {

    fun mapFormats(response: JsonObject): List<ContentMediaFormat> {
        val streamingData = response.getObject("streamingData")

        // A missing key, or a value that is not an array, becomes an empty array, so either list
        // may be absent.
        val formats = streamingData["formats"] as? JsonArray ?: newEmptyArray()
        val adaptiveFormats = streamingData["adaptiveFormats"] as? JsonArray ?: newEmptyArray()

        // The result lists all formats entries first, then all adaptiveFormats entries; any
        // element that is not an object makes jsonObject throw.
        return (formats + adaptiveFormats).map {
            val formatObject = it.jsonObject

            ContentMediaFormat(
                id = formatObject.getString("itag"),
                mimeType = formatObject.getString("mimeType"),
                bitrate = formatObject.getInt("bitrate"),
                signature = formatObject.getString("signatureCipher"),
            )
        }
    }
}
