package com.galnorix.vmp.plugin.vk.data.api.catalog

import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId

/**
 * All loads suspend; offsets are passed through as strings.
 */
interface CatalogRepository {
    suspend fun loadPrimaryTab(primaryTab: PrimaryTab): VkAudioGetCatalogResponse

    suspend fun loadProfile(profileId: String): VkBlocksGetContentResponse

    suspend fun loadSection(sectionId: String, offset: String): VkAudioGetCatalogResponse

    suspend fun loadSectionPage(sectionId: String, offset: String): VkSectionCatalogResponse

    suspend fun loadArtist(artistId: String): VkCatalogGetArtistResponse

    suspend fun loadArtistPage(artistId: String): VkCatalogGetAudioResponse

    suspend fun loadTrack(trackFullId: TrackFullId): VkCatalogGetAudioResponse

    /**
     * Selects which top-level catalog loadPrimaryTab fetches.
     */
    enum class PrimaryTab {
        GENERAL, LIBRARY, EXPLORE, UPDATES
    }
}
