/*
 * Maps an API artist record to ArtistInfo. A record whose id is null yields null; otherwise its id
 * and name are passed through unchanged.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.artist

import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.content.ArtistInfo

object ArtistInfoApiMapper {
    fun map(artistInfo: ArtistInfoApi): ArtistInfo? {
        if (artistInfo.id == null) return null
        return ArtistInfo(
            id = artistInfo.id,
            name = artistInfo.name
        )
    }
}
