package com.galnorix.vmp.plugin.vk.data.api.playlist.cover.mapper

import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.plugin.vk.data.model.PlaylistUploadedCover
import kotlinx.serialization.json.JsonObject

/**
 * Keeps url on its own and the entire response object, url included, as coverData.
 */
object PlaylistUploadedCoverMapper {
    fun mapResponse(response: JsonObject): PlaylistUploadedCover {
        return PlaylistUploadedCover(
            coverUrl = response.getString("url"),
            // Whole response JSON with all backslashes stripped
            coverData = response.toString().replace("\\", "")
        )
    }
}
