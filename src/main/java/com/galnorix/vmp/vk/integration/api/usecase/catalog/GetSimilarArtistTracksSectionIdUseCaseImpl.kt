/*
 * Resolves the section id for an artist by loading the artist page from the repository, with the
 * artist id passed through unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository

internal class GetSimilarArtistTracksSectionIdUseCaseImpl(
    private val catalogRepository: CatalogRepository
) : GetSimilarArtistTracksSectionIdUseCase {

    override suspend fun getSectionId(artistId: String): String {
        return catalogRepository.loadArtistPage(artistId)
    }
}
