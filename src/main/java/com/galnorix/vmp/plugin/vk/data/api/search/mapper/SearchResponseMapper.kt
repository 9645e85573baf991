/*
 * Parses an HTML page element into catalog blocks through one page mapper, which is given mappers
 * for playlist, track and artist list blocks.
 */
package com.galnorix.vmp.plugin.vk.data.api.search.mapper

import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.ArtistListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.CatalogPageMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.PlaylistListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.TrackListCatalogBlockMapper
import org.jsoup.nodes.Element

object SearchResponseMapper {
    private val blockMappers = listOf(
        PlaylistListCatalogBlockMapper,
        TrackListCatalogBlockMapper,
        ArtistListCatalogBlockMapper,
    )
    /**
     * Built once when the object is first used, then reused by every mapPage call.
     */
    private val pageMapper = CatalogPageMapper<com.galnorix.vmp.plugin.vk.data.model.catalog.CommonCatalogBlock>(blockMappers)

    @Suppress("unused")
    fun mapPage(page: Element) = pageMapper.parseBlocks(page)
}
