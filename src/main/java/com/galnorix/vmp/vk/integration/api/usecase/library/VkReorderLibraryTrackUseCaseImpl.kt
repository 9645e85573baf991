/*
 * Reorders a track in the library in three steps: it refreshes the account session, sends the move
 * to the library repository, then publishes a Reorder state describing the move. The value
 * returned by refreshSession is passed as ownerId in both the request and the event.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepository
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal

class VkReorderLibraryTrackUseCaseImpl(
    private val libraryRepository: LibraryRepository,
    private val vkAccountManager: VkAccountManager,
    private val libraryStateNotifierInternal: LibraryStateNotifierInternal
) : VkReorderLibraryTrackUseCase {

    override suspend fun reorderLibraryTrack(trackId: String, previousTrackId: String?, reorderHash: String) {
        val newReorderHash = vkAccountManager.refreshSession()

        libraryRepository.reorderAudio(
            audioId = trackId,
            previousAudioId = previousTrackId,
            ownerId = newReorderHash,
            reorderHash = reorderHash
        )

        // This line is reached only if reorderAudio returns without throwing, so listeners never
        // see a move whose request failed. A null previousTrackId is passed through unchanged.
        libraryStateNotifierInternal.updateState(
            LibraryStateNotifier.State.Reorder(
                trackId = trackId,
                previousTrackId = previousTrackId,
                ownerId = newReorderHash
            )
        )
    }
}
