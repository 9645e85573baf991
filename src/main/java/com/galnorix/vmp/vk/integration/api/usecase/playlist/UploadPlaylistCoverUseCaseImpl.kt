/*
 * Uploads a cover image file through the repository and converts the returned data-layer cover
 * with toVkPlaylistUploadedCover from this package.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import java.io.File

internal class UploadPlaylistCoverUseCaseImpl(
    private val playlistRepository: PlaylistRepository
) : UploadPlaylistCoverUseCase {

    override suspend fun uploadPlaylistCover(
        image: File
    ): VkPlaylistUploadedCover {
        // The file is passed on as is, without any existence or format check here.
        return playlistRepository
            .uploadCover(image)
            .toVkPlaylistUploadedCover()
    }
}
