/*
 * Splits one underscore-joined audio id into an AudioId.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioIdApi
import com.galnorix.vmp.plugin.vk.data.model.content.AudioId

object AudioIdApiMapper {

    fun map(audioIdApi: AudioIdApi): AudioId {
        // Needs at least three parts, or the indexing throws. For "12_34_ab", id becomes 12,
        // ownerId 34 and accessKey ab.
        val parsed = audioIdApi.audioId.split("_")
        return AudioId(
            ownerId = parsed[1],
            id = parsed[0],
            accessKey = parsed[2]
        )
    }
}
