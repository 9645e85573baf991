/*
 * Removes a track from the library through the repository, then publishes a Delete state carrying
 * the track's full id. deleteTrack delegates to deleteTrackById and hands back the same track
 * object it received, unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

/**
 * Удаляет трек из библиотеки.
 * Обновляет состояние библиотеки.
 */
class DeleteTrackFromLibraryUseCaseImpl(
    private val repository: MediaRepository,
    private val libraryStateNotifierInternal: LibraryStateNotifierInternal
) : DeleteTrackFromLibraryUseCase {

    override suspend fun deleteTrack(track: VkTrackRemote): VkTrackRemote {
        deleteTrackById(track.ownerId, track.id)
        return track
    }

    override suspend fun deleteTrackById(ownerId: String, audioId: String): VkTrackFullId {
        repository.deleteTrackFromLibrary(ownerId, audioId)
        // Argument order is audio id, then owner id, matching how the add use case builds its ids.
        val id = VkTrackFullId(audioId, ownerId)
        libraryStateNotifierInternal.updateState(
            LibraryStateNotifier.State.Delete(
                fullId = id
            )
        )
        return id
    }
}
