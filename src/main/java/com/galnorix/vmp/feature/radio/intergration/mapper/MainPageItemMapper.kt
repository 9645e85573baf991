/*
 * Converts an API main-page item into RadioMainPageItem, resolving type through parseType and
 * color through ColorUtils.parseColor; other fields are copied.
 */
package com.galnorix.vmp.feature.radio.intergration.mapper

import com.galnorix.core.utils.color.ColorUtils
import com.galnorix.vmp.feature.radio.intergration.model.RadioMainPageItem
import com.galnorix.vmp.plugin.radio.api.model.RadioMainPageItemApiResponse

object MainPageItemMapper {
    /**
     * Match is exact and case-sensitive; null or any other string, e.g. "Station", throws
     * IllegalStateException, failing map for the whole item.
     */
    fun parseType(type: String?) = when (type) {
        "station" -> RadioMainPageItem.Type.STATION
        "folder" -> RadioMainPageItem.Type.FOLDER
        else -> error("Unknown item type: $type")
    }

    fun map(apiResponse: RadioMainPageItemApiResponse) = RadioMainPageItem(
        id = apiResponse.id,
        slug = apiResponse.slug,
        type = parseType(apiResponse.type),
        title = apiResponse.title,
        imageUrl = apiResponse.imageUrl,
        color = ColorUtils.parseColor(apiResponse.color),
        size = apiResponse.size
    )
}
