/*
 * Turns a plugin artist info entry into the artist info type nested inside the remote track model,
 * keeping its id and name.
 */
package com.galnorix.vmp.vk.integration.data.mapper

import com.galnorix.vmp.plugin.vk.data.model.content.ArtistInfo
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

internal object TrackArtistInfoMapper {
    fun map(artistInfo: ArtistInfo): VkTrackRemote.ArtistInfo = VkTrackRemote.ArtistInfo(
        id = artistInfo.id,
        name = artistInfo.name
    )
}
