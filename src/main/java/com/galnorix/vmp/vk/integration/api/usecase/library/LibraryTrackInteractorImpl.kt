/*
 * Routes library actions on a track to the add, delete and restore use cases. interactWithState
 * first works out, from the track and the loaded cookies, which library state to move to. It then
 * runs the matching use case and applies that state to the track it returns. Every other method
 * forwards its arguments unchanged to one use case.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.integration.api.mapper.VkTrackWithLibraryStateMapper
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

class LibraryTrackInteractorImpl(
    private val addTrackToLibraryUseCase: AddTrackToLibraryUseCase,
    private val deleteTrackFromLibraryUseCase: DeleteTrackFromLibraryUseCase,
    private val restoreTrackInLibraryUseCase: RestoreTrackInLibraryUseCase,
    private val cookieProvider: CookieProvider
) : LibraryTrackInteractor {
    override suspend fun interactWithState(track: VkTrackRemote): VkTrackRemote {
        // The value from cookieProvider.loadCookies() is passed as userId, so the state is
        // resolved against whatever loadCookies returns.
        val newTrack = VkTrackWithLibraryStateMapper.resolveLibraryState(
            track = track,
            userId = cookieProvider.loadCookies()
        ).let { state ->
            val updatedTrack = when (state) {
                // Each branch names the target state. For example, with DELETED, deleteTrack
                // returns the input track itself, and applyLibraryState then marks that track with
                // DELETED.
                VkTrackWithLibraryStateMapper.LibraryState.ADDED -> addTrack(track)

                VkTrackWithLibraryStateMapper.LibraryState.DELETED -> deleteTrack(track)

                VkTrackWithLibraryStateMapper.LibraryState.RESTORED -> restoreTrack(track)
            }
            VkTrackWithLibraryStateMapper.applyLibraryState(updatedTrack, state)
        }
        return newTrack
    }

    override suspend fun addTrackById(
        ownerId: String,
        audioId: String,
        accessHash: String
    ): VkTrackRemote {
        // accessHash is passed on as the use case's accessKey.
        return addTrackToLibraryUseCase.addTrackById(ownerId, audioId, accessHash)
    }

    override suspend fun addTrack(track: VkTrackRemote): VkTrackRemote {
        return addTrackToLibraryUseCase.addTrack(track)
    }

    override suspend fun deleteTrack(track: VkTrackRemote): VkTrackRemote {
        return deleteTrackFromLibraryUseCase.deleteTrack(track)
    }

    override suspend fun deleteTrackById(ownerId: String, audioId: String): VkTrackFullId {
        return deleteTrackFromLibraryUseCase.deleteTrackById(ownerId, audioId)
    }

    override suspend fun restoreTrack(track: VkTrackRemote): VkTrackRemote {
        return restoreTrackInLibraryUseCase.restoreTrack(track)
    }
}
