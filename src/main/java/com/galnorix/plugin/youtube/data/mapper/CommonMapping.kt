package com.galnorix.plugin.youtube.data.mapper

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getFirstObject
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object CommonMapping {

    /**
     * Each step of this nested lookup must be present to reach the page type.
     */
    fun getPageType(navigationEndpoint: JsonObject): String {
        val browseEndpoint = getObject(navigationEndpoint, "browseEndpoint")
        val configs = getObject(browseEndpoint, "browseEndpointContextSupportedConfigs")
        val musicConfig = getObject(configs, "browseEndpointContextMusicConfig")
        return getString(musicConfig, "pageType")
    }

    fun getBrowseId(navigationEndpoint: JsonObject): String {
        val browseEndpoint = getObject(navigationEndpoint, "browseEndpoint")
        return getString(browseEndpoint, "browseId")
    }

    /**
     * Rows with flexColumns read runs by column index; other rows only have title (index 0) and
     * subtitle (any other index).
     */
    fun getColumnRuns(item: JsonObject, columnIndex: Int): JsonArray {
        return if (item.containsKey("flexColumns")) {
            getFlexColumnRuns(item, columnIndex)
        } else {
            getFixedColumnRuns(item, columnIndex)
        }
    }

    fun getFlexColumnRuns(item: JsonObject, columnIndex: Int): JsonArray {
        val flexColumns = getArrayOrDefault(item, "flexColumns")
        val flexColumn = getObject(flexColumns, columnIndex)
        val column = getFirstObject(flexColumn)
        val text = getObject(column, "text")
        return getArrayOrDefault(text, "runs")
    }

    fun getFixedColumnRuns(item: JsonObject, columnIndex: Int): JsonArray {
        val key = if (columnIndex == 0) "title" else "subtitle"
        val keyColumn = getObject(item, key)
        return getArrayOrDefault(keyColumn, "runs")
    }

    fun getSecondaryText(item: JsonObject): String {
        val runs = getColumnRuns(item, 1)
        // Reads the third run of column 1; an empty string when that column has fewer than three
        // runs.
        return if (runs.size > 2) getString(getObject(runs, 2), "text") else ""
    }
}
