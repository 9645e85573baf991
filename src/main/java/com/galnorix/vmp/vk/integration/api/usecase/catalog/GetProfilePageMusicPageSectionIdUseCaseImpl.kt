/*
 * Resolves a profile's music page section id by passing the profile id straight to the
 * repository's profile loader, with no conversion or caching.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository

internal class GetProfilePageMusicPageSectionIdUseCaseImpl(
    private val catalogRepository: CatalogRepository
) : GetProfileMusicPageSectionIdUseCase {

    override suspend fun getProfileMusicPageSectionId(profileId: String): String {
        return catalogRepository.loadProfile(profileId)
    }
}
