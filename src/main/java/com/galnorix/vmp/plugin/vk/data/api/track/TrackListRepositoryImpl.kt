/*
 * Loads a catalog section page and turns its content into a TrackList, leaving the request and
 * paging to the catalog repository.
 */
package com.galnorix.vmp.plugin.vk.data.api.track

import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.track.model.TrackList
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackListMapper

class TrackListRepositoryImpl(
    private val catalogRepository: CatalogRepository
) : TrackListRepository {
    override suspend fun loadTrackList(sectionId: String, offset: String): PagedResponse<TrackList> {
        val response = catalogRepository.loadSection(sectionId, offset)
        val trackList = TrackListMapper.map(response.content)

        // The section id and next id come unchanged from the catalog response, not from the
        // arguments passed in.
        return PagedResponse(
            content = trackList,
            sectionId = response.sectionId,
            nextId = response.nextId
        )
    }
}
