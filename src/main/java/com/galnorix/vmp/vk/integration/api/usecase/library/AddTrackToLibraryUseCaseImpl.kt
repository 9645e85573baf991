/*
 * Adds a track to the library through the media repository, then publishes an Add state pairing
 * the id the caller knew with the track the library now holds. Each method calls the repository
 * first, then builds or fetches the resulting track, and notifies last. That order means listeners
 * only hear about an addition once the repository call and any lookup have returned.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUseCase
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.utils.getOrThrow

/**
 * Добавляет трек в библиотеку.
 * Обновляет состояние библиотеки.
 */
class AddTrackToLibraryUseCaseImpl(
    private val repository: MediaRepository,
    private val getTrackUseCase: GetTrackUseCase,
    private val libraryStateNotifierInternal: LibraryStateNotifierInternal
) : AddTrackToLibraryUseCase {

    override suspend fun addTrack(vkTrack: VkTrackRemote): VkTrackRemote {
        // The returned trackId and ownerId are the identifiers the library assigned, and they go
        // into the copy below.
        val result = repository.addTrackToLibrary(
            ownerId = vkTrack.ownerId,
            audioId = vkTrack.id,
            accessKey = vkTrack.accessKey
        ).getOrThrow()

        // Копия трека с идентификаторами, выданными после добавления
        val newTrack = vkTrack.copy(
            result.trackId,
            result.ownerId
        )
        // initialId keeps the id of the track as passed in, so listeners can match the entry they
        // already hold with resultTrack, which carries the new ids.
        libraryStateNotifierInternal.updateState(
            LibraryStateNotifier.State.Add(
                initialId = vkTrack.fullId,
                resultTrack = newTrack
            )
        )
        return newTrack
    }

    override suspend fun addTrackById(
        ownerId: String,
        audioId: String,
        accessKey: String
    ): VkTrackRemote {
        val result = repository.addTrackToLibrary(
            ownerId = ownerId,
            audioId = audioId,
            accessKey = accessKey
        ).getOrThrow()

         // Unlike addTrack, there is no track object to copy here, so the added track is fetched
         // again by the returned ids; the cast throws if the use case yields another type.
         val track = getTrackUseCase(
             ownerId = result.ownerId,
             audioId = result.trackId
         ) as VkTrackRemote

        // initialId is built from the caller's arguments, audio id first and owner id second, not
        // from the returned ids.
        libraryStateNotifierInternal.updateState(
            LibraryStateNotifier.State.Add(
                initialId = VkTrackFullId(audioId, ownerId),
                resultTrack = track
            )
        )
        return track
    }
}
