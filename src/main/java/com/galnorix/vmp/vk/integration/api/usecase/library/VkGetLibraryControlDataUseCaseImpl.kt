/*
 * Fetches control data from the library repository on every call and maps it to the integration
 * model with convertLibraryControlData, without caching.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepository
import com.galnorix.vmp.vk.integration.model.library.VkLibraryControlData

class VkGetLibraryControlDataUseCaseImpl(private val libraryRepository: LibraryRepository) :
    VkGetLibraryControlDataUseCase {

    override suspend fun getLibraryControlData(): VkLibraryControlData =
        convertLibraryControlData(libraryRepository.getLibraryControlData())
}
