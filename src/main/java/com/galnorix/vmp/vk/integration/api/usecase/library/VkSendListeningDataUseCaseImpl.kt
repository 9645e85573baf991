/*
 * Forwards listening data to the library repository, converting the integration track id with
 * toTrackFullId. playbackDuration is passed through unchanged, with no range check.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepository
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.toTrackFullId

class VkSendListeningDataUseCaseImpl(
    private val libraryRepository: LibraryRepository
) : VkSendListeningDataUseCase {

    override suspend fun sendListeningData(fullId: VkTrackFullId, playbackDuration: Int) {
        libraryRepository.sendListeningData(fullId.toTrackFullId(), playbackDuration)
    }
}
