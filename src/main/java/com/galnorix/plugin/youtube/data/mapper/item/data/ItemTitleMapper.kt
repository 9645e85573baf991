/*
 * Reads an item's title as the first text among the runs of column 0, using the shared helpers.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.CommonMapping
import kotlinx.serialization.json.JsonObject

object ItemTitleMapper {

    fun readTitle(item: JsonObject): String =
        CommonDataMapping.getFirstText(CommonMapping.getColumnRuns(item, columnIndex = 0))

}
