/*
 * Pulls a thumbnail URL out of a JSON item by reading the musicThumbnailRenderer and then taking
 * the url of the last entry in its thumbnails array.
 */
package defpackage

import kotlinx.serialization.json.JsonObject

object ItemImageMapper {
    fun fromItem(item: JsonObject): String {
        val renderer = getJsonObject(
            if (item.containsKey("thumbnail")) {
                getJsonObject(item, "thumbnail")
            } else {
                getJsonObject(item, "thumbnailRenderer")
            },
            "musicThumbnailRenderer"
        )

        return fromRenderer(renderer)
    }

    fun fromRenderer(musicThumbnailRenderer: JsonObject): String {
        val thumbnail = getJsonObject(musicThumbnailRenderer, "thumbnail")
        val thumbnails = getJsonArray(thumbnail, "thumbnails")
        // The last element is always the one chosen, however many entries the array holds.
        val bestQuality = thumbnails[thumbnails.size - 1]

        return getString(bestQuality as JsonObject, "url")
    }
}
