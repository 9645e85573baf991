/*
 * Reads a track length as an Int by passing the runs of column 1 to the shared duration parser.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.CommonMapping
import kotlinx.serialization.json.JsonObject

object ItemDurationMapper {

    fun parseDuration(item: JsonObject): Int =
        CommonDataMapping.parseDuration(CommonMapping.getColumnRuns(item, columnIndex = 1))

}
