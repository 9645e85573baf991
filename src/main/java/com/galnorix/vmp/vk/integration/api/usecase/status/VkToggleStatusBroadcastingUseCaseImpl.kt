/*
 * Implements the toggle use case by converting the track id with toTrackFullId and handing every
 * argument to the repository's toggleStatusBroadcasting. The class holds no state, so each call
 * stands alone, and calling it again repeats the repository call.
 */
package com.galnorix.vmp.vk.integration.api.usecase.status

import com.galnorix.vmp.plugin.vk.data.api.library.StatusBroadcastingRepository
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.toTrackFullId

class VkToggleStatusBroadcastingUseCaseImpl(
    private val statusBroadcastingRepository: StatusBroadcastingRepository,
) : VkToggleStatusBroadcastingUseCase {
    override suspend operator fun invoke(
        isBroadcasting: Boolean,
        fullId: VkTrackFullId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String,
    ) {
        // isBroadcasting is passed on as given, so the caller chooses the target state. The three
        // String arguments are named so accessKey, userId and the hash cannot be mixed up.
        statusBroadcastingRepository.toggleStatusBroadcasting(
            isBroadcasting = isBroadcasting,
            fullId = fullId.toTrackFullId(),
            accessKey = accessKey,
            userId = userId,
            statusBroadcastingHash = statusBroadcastingHash,
        )
    }
}
