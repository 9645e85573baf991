/*
 * Declares how a named top-level catalog section is resolved to its string section id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

internal interface GetCatalogSectionIdUseCase {

    suspend fun getSectionId(section: Section): String

    enum class Section {
        GENERAL,
        EXPLORE,
        LIBRARY,
        UPDATES
    }
}
