/*
 * Parses an item's owner from the runs of column 1 with the shared parser; the result need not be
 * an Artist.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

import com.galnorix.plugin.youtube.data.content.ContentOwner
import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.CommonMapping
import kotlinx.serialization.json.JsonObject

object ItemOwnerMapper {

    fun mapOwner(item: JsonObject): ContentOwner =
        CommonDataMapping.parseOwner(CommonMapping.getColumnRuns(item, columnIndex = 1))

}
