/*
 * Reads the new track id and owner id from the first entry of a track-add response's items array.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.plugin.vk.data.model.response.AddedTrackInfo
import kotlinx.serialization.json.JsonObject

object TrackAddResponseMapper {

    fun map(response: JsonObject): AddedTrackInfo {
        // Only the first item is used, and any further entries in items are ignored.
        val item = response.getArrayOrDefault("items").getObject(0)
        return AddedTrackInfo(
            trackId = item.getString("new_audio_id"),
            ownerId = item.getString("new_owner_id"),
        )
    }
}
