/*
 * Converts an API station response into RadioStationInfo; id, slug, title and image are copied,
 * while the color value goes through ColorUtils.parseColor to become an Int.
 */
package com.galnorix.vmp.feature.radio.intergration.mapper

import com.galnorix.core.utils.color.ColorUtils
import com.galnorix.vmp.feature.radio.intergration.model.RadioStationInfo
import com.galnorix.vmp.plugin.radio.api.model.RadioStationInfoResponse

object StationInfoMapper {
    fun map(stationInfoApi: RadioStationInfoResponse) = RadioStationInfo(
        id = stationInfoApi.id,
        slug = stationInfoApi.slug,
        title = stationInfoApi.title,
        image = stationInfoApi.image,
        color = ColorUtils.parseColor(stationInfoApi.color)
    )
}
