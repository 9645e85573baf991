/*
 * Contract for uploading an image file as a playlist cover.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import java.io.File

interface UploadPlaylistCoverUseCase {
    suspend fun uploadPlaylistCover(image: File): VkPlaylistUploadedCover
}
