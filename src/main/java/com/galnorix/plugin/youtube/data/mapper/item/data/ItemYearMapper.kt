/*
 * Finds an item's release year, possibly null. It parses flex column 1 runs or subtitle runs with
 * the same year parser.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.CommonMapping
import kotlinx.serialization.json.JsonObject

object ItemYearMapper {

    fun readFlexColumnYear(item: JsonObject): Int? {
        return CommonDataMapping.parseYear(CommonMapping.getFlexColumnRuns(item, columnIndex = 1))
    }

    /**
     * Items with a flexColumns key are read from flex column 1; any other item is read from its
     * subtitle object's runs.
     */
    fun mapYear(item: JsonObject): Int? =
        if (item.containsKey("flexColumns")) {
            readFlexColumnYear(item)
        } else {
            readSubtitleYear(item)
        }

    fun readSubtitleYear(item: JsonObject): Int? {
        return CommonDataMapping.parseYear(
            item.getObject("subtitle")
                .getArrayOrDefault("runs")
        )
    }

}
