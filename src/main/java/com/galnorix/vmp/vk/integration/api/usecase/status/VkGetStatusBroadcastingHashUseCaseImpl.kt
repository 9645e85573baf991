/*
 * Implements the hash use case by passing the call straight to the repository's
 * getStatusBroadcastingHash, with no mapping, caching or error handling of its own.
 */
package com.galnorix.vmp.vk.integration.api.usecase.status

import com.galnorix.vmp.plugin.vk.data.api.library.StatusBroadcastingRepository

class VkGetStatusBroadcastingHashUseCaseImpl(
    private val statusBroadcastingRepository: StatusBroadcastingRepository,
) : VkGetStatusBroadcastingHashUseCase {
    override suspend operator fun invoke() = statusBroadcastingRepository.getStatusBroadcastingHash()
}
