/*
 * Contract for loading library control data: reorder hashes for audio and playlists, plus a
 * new-playlist hash.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.vk.integration.model.library.VkLibraryControlData

interface VkGetLibraryControlDataUseCase {
    /**
     * Получить данные для управления библиотекой
     */
    suspend fun getLibraryControlData(): VkLibraryControlData
}
