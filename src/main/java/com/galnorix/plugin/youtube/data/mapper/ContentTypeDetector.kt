/*
 * Works out which ContentType a shelf of browse JSON holds by inspecting only its first content
 * item. The item's navigation endpoint gives either a music video type, when it has a
 * watchEndpoint, or a browse page type; items with no endpoint on the item itself are read through
 * the first run of their first flex column. The resulting string is mapped to a ContentType, and
 * detectContentType turns any failure along the way into null.
 */
package com.galnorix.plugin.youtube.data.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getFirstObject
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.plugin.youtube.data.content.ContentType
import kotlinx.serialization.json.JsonObject

object ContentTypeDetector {

    /**
     * Определяет [ContentType] из json блока
     */
    fun detectContentType(item: JsonObject, objectName: String): ContentType? {
        // "musicCardShelfRenderer" blocks are never typed; for every other name any exception,
        // including an unknown type string, yields null.
        return when (objectName) {
            "musicCardShelfRenderer" -> null
            else -> {
                try {
                    detectFromContents(item, objectName)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * Later items are not checked, so a shelf whose first item is an album is treated as all
     * albums.
     */
    fun detectFromContents(item: JsonObject, objectName: String): ContentType {
        val contentItem = run {
            val contentsArray = item.getArrayOrDefault("contents")
            val content = contentsArray[0]

            (content as JsonObject).getFirstObject()
        }

        val typeStr = if (contentItem.containsKey("navigationEndpoint")) {
            val navigationEndpoint = contentItem.getObject("navigationEndpoint")
            if (navigationEndpoint.containsKey("watchEndpoint")) {
                getMusicVideoType(navigationEndpoint)
            } else {
                CommonMapping.getPageType(navigationEndpoint)
            }
        } else {
            // With no endpoint on the item, the first run of flex column 0 carries the link, and
            // it is read as a watch endpoint.
            val flexColumnsRuns = run {
                val flexColumns = CommonMapping.getFlexColumnRuns(contentItem, 0)
                flexColumns[0] as JsonObject
            }
            val navigationEndpoint = flexColumnsRuns.getObject("navigationEndpoint")

            getMusicVideoType(navigationEndpoint)
        }

        return parseContentType(typeStr)
    }

    /**
     * Both UGC and OMV video types map to VIDEO while ATV maps to TRACK, so "MUSIC_VIDEO_TYPE_ATV"
     * gives TRACK; any unlisted string throws IllegalStateException.
     */
    fun parseContentType(type: String) = when (type) {
        "MUSIC_PAGE_TYPE_ALBUM" -> ContentType.ALBUM
        "MUSIC_PAGE_TYPE_ARTIST" -> ContentType.ARTIST
        "MUSIC_PAGE_TYPE_PLAYLIST" -> ContentType.PLAYLIST
        "MUSIC_VIDEO_TYPE_UGC" -> ContentType.VIDEO
        "MUSIC_VIDEO_TYPE_OMV" -> ContentType.VIDEO
        "MUSIC_VIDEO_TYPE_ATV" -> ContentType.TRACK
        "MUSIC_PAGE_TYPE_USER_CHANNEL" -> ContentType.USER_PROFILE
        else -> error("Unknown content type: $type")
    }

    fun getMusicVideoType(navigationEndpoint: JsonObject): String {
        val watchEndpoint = navigationEndpoint.getObject("watchEndpoint")
        val configs = watchEndpoint.getObject("watchEndpointMusicSupportedConfigs")
        val musicConfig = configs.getObject("watchEndpointMusicConfig")
        return musicConfig.getString("musicVideoType")
    }
}
