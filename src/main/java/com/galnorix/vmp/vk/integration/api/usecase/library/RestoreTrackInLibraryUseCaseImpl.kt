/*
 * Restores a remote track to the library through the media repository, then publishes a Restore
 * state with that track on the internal notifier. It returns the same track object it was given.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

class RestoreTrackInLibraryUseCaseImpl(
    private val repository: MediaRepository,
    private val libraryStateNotifierInternal: LibraryStateNotifierInternal
) : RestoreTrackInLibraryUseCase {

    override suspend fun restoreTrack(track: VkTrackRemote): VkTrackRemote {
        // Runs first, so if the repository call throws, the exception propagates and no Restore
        // state is published.
        addTrackToLibrary(track.ownerId, track.id)
        libraryStateNotifierInternal.updateState(
            LibraryStateNotifier.State.Restore(track)
        )
        return track
    }

    /**
     * Добавляет трек в "Мои аудиозаписи"
     */
    suspend fun addTrackToLibrary(ownerId: String, audioId: String) {
        repository.restoreTrackInLibrary(ownerId, audioId)
    }
}
