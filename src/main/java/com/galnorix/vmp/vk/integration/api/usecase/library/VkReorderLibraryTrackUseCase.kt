package com.galnorix.vmp.vk.integration.api.usecase.library

interface VkReorderLibraryTrackUseCase {
    /**
     * Изменение порядка треков в медиатеке.
     *
     * [trackId] - id трека.
     * [previousTrackId] - id предыдущего трека.
     * [reorderHash] - хэш для перемещения.
     */
    suspend fun reorderLibraryTrack(trackId: String, previousTrackId: String?, reorderHash: String)
}
