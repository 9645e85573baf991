/*
 * Declares a suspending callable that switches status broadcasting on or off for a track, given a
 * user id, an access key and a hash.
 */
package com.galnorix.vmp.vk.integration.api.usecase.status

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

interface VkToggleStatusBroadcastingUseCase {
    suspend operator fun invoke(
        isBroadcasting: Boolean,
        fullId: VkTrackFullId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String,
    )
}
