/*
 * Converts a repository TrackList into a VkTrackList by mapping each track through
 * TrackMapper.mapTrack and copying shuffleHash unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.plugin.vk.data.api.track.model.TrackList
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.VkTrackList

internal fun TrackList.toVkTrackList(): VkTrackList {
    return VkTrackList(
        tracks.map(TrackMapper::mapTrack),
        shuffleHash
    )
}
