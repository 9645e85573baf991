/*
 * Resolves a top-level catalog section to its id by translating the enum into the repository's
 * primary tab and asking the repository to load that tab.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository

internal class GetCatalogSectionIdUseCaseImpl(
    private val catalogRepository: CatalogRepository
) : GetCatalogSectionIdUseCase {

    /**
     * The mapping is one-to-one, and because the when is used as an expression it must be
     * exhaustive, so a new Section constant will not compile until it gets a branch here.
     */
    fun GetCatalogSectionIdUseCase.Section.toPrimaryTab() = when (this) {
        GetCatalogSectionIdUseCase.Section.GENERAL -> CatalogRepository.PrimaryTab.GENERAL
        GetCatalogSectionIdUseCase.Section.EXPLORE -> CatalogRepository.PrimaryTab.EXPLORE
        GetCatalogSectionIdUseCase.Section.LIBRARY -> CatalogRepository.PrimaryTab.LIBRARY
        GetCatalogSectionIdUseCase.Section.UPDATES -> CatalogRepository.PrimaryTab.UPDATES
    }

    override suspend fun getSectionId(section: GetCatalogSectionIdUseCase.Section): String {
        return catalogRepository.loadPrimaryTab(section.toPrimaryTab())
    }
}
