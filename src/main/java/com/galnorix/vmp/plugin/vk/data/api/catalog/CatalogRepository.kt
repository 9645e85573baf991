/*
 * Declares suspend loaders for catalog data. Tabs, profiles, artists and tracks come back as
 * strings, while sections are paged through a nullable offset and return either a raw JSON array
 * or parsed catalog blocks.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog

import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.model.catalog.CatalogBlock
import kotlinx.serialization.json.JsonArray

interface CatalogRepository {
    suspend fun loadPrimaryTab(primaryTab: PrimaryTab): String

    suspend fun loadProfile(profileId: String): String

    suspend fun loadSection(sectionId: String, offset: String?): PagedResponse<JsonArray>

    suspend fun loadSectionPage(sectionId: String, offset: String?): PagedResponse<List<CatalogBlock>>

    suspend fun loadArtist(artistId: String): String

    suspend fun loadArtistPage(artistId: String): String

    suspend fun loadTrack(trackFullId: TrackFullId): String

    /**
     * The primary tabs that loadPrimaryTab accepts.
     */
    enum class PrimaryTab {
        GENERAL, LIBRARY, EXPLORE, UPDATES
    }
}
