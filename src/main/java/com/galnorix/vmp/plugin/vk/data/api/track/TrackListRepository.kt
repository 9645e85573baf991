/*
 * Declares loading one page of a section's track list, returned with its paging identifiers.
 */
package com.galnorix.vmp.plugin.vk.data.api.track

import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.track.model.TrackList

interface TrackListRepository {
    suspend fun loadTrackList(sectionId: String, offset: String): PagedResponse<TrackList>
}
