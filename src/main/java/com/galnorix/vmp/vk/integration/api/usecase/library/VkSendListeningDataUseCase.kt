/*
 * Contract for reporting how long a track, identified by its full id, was played.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

interface VkSendListeningDataUseCase {
    /**
     * Предоставляет данные о прослушивания трека
     */
    suspend fun sendListeningData(fullId: VkTrackFullId, playbackDuration: Int)
}
