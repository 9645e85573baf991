/*
 * Implements the send use case as a thin adapter. It converts the integration-layer track id into
 * the repository's id type with toTrackFullId and forwards the other two values unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.status

import com.galnorix.vmp.plugin.vk.data.api.library.StatusBroadcastingRepository
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.toTrackFullId

class VkSendStatusBroadcastingDataUseCaseImpl(
    private val statusBroadcastingRepository: StatusBroadcastingRepository,
) : VkSendStatusBroadcastingDataUseCase {
    override suspend operator fun invoke(
        fullId: VkTrackFullId,
        accessKey: String,
        statusBroadcastingHash: String,
    ) {
        // The arguments are named so the two String values, accessKey and statusBroadcastingHash,
        // cannot be swapped; any exception from the repository reaches the caller.
        statusBroadcastingRepository.sendBroadcastingData(
            fullId = fullId.toTrackFullId(),
            accessKey = accessKey,
            statusBroadcastingHash = statusBroadcastingHash,
        )
    }
}
