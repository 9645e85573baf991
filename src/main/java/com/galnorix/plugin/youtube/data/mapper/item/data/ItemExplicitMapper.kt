/*
 * Decides whether an item is marked explicit by checking the icon type of its first badge only.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject

object ItemExplicitMapper {

    fun isExplicit(item: JsonObject): Boolean =
        try {
            item.getArrayOrDefault("badges")
                .getObject(0)
                .getObject("musicInlineBadgeRenderer")
                .getObject("icon")
                .getString("iconType") == "MUSIC_EXPLICIT_BADGE"
        } catch (e: Exception) {
            // Cancellation is rethrown; any other failure, such as no first badge or a badge
            // without musicInlineBadgeRenderer, counts as not explicit.
            if (e is CancellationException) throw e
            false
        }

}
