/*
 * Declares a suspending callable that sends status broadcasting data for one track, using its
 * access key and a broadcasting hash.
 */
package com.galnorix.vmp.vk.integration.api.usecase.status

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

interface VkSendStatusBroadcastingDataUseCase {
    suspend operator fun invoke(
        fullId: VkTrackFullId,
        accessKey: String,
        statusBroadcastingHash: String,
    )
}
