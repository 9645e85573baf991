/*
 * Walks the nested JSON paths shared by the music mappers: the page type and browse id of a
 * navigation endpoint, and the text runs of a list item's columns. Items come in two layouts, one
 * with a "flexColumns" array and one with "title" and "subtitle" objects, and getColumnRuns picks
 * the reader by checking for "flexColumns".
 */
package com.galnorix.plugin.youtube.data.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getFirstObject
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object CommonMapping {

    /**
     * Follows browseEndpoint, then its context configs, then the music config, and returns
     * pageType, such as "MUSIC_PAGE_TYPE_ARTIST".
     */
    fun getPageType(navigationEndpoint: JsonObject): String {
        val browseEndpoint = navigationEndpoint.getObject("browseEndpoint")
        val configs = browseEndpoint.getObject("browseEndpointContextSupportedConfigs")
        val musicConfig = configs.getObject("browseEndpointContextMusicConfig")
        return musicConfig.getString("pageType")
    }

    fun getBrowseId(navigationEndpoint: JsonObject): String {
        val browseEndpoint = navigationEndpoint.getObject("browseEndpoint")
        return browseEndpoint.getString("browseId")
    }

    fun getColumnRuns(item: JsonObject, columnIndex: Int): JsonArray {
        return if (item.containsKey("flexColumns")) {
            getFlexColumnRuns(item, columnIndex)
        } else {
            getFixedColumnRuns(item, columnIndex)
        }
    }

    /**
     * Each flex column wraps its renderer in a single-key object, so getFirstObject unwraps it
     * before text.runs is read.
     */
    fun getFlexColumnRuns(item: JsonObject, columnIndex: Int): JsonArray {
        val flexColumns = item.getArrayOrDefault("flexColumns")
        val flexColumn = flexColumns.getObject(columnIndex)
        val column = flexColumn.getFirstObject()
        val text = column.getObject("text")
        return text.getArrayOrDefault("runs")
    }

    fun getFixedColumnRuns(item: JsonObject, columnIndex: Int): JsonArray {
        // Index 0 maps to "title" and every other index to "subtitle", so indexes 1 and 2 both
        // read the subtitle.
        val key = if (columnIndex == 0) "title" else "subtitle"
        val keyColumn = item.getObject(key)
        return keyColumn.getArrayOrDefault("runs")
    }

    fun getSecondaryText(item: JsonObject): String {
        val runs = getColumnRuns(item, 1)
        // Returns the third run of column 1, so runs of size 3 give runs[2].text and size 2 gives
        // "".
        return if (runs.size > 2) (runs.getObject(2)).getString("text") else ""
    }
}
