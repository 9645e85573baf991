package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.vk.integration.ui.di.Dependencies

object VkPlaylistPlayAction {

    /**
     * Получает плейлист с треками по ID и запускает аудио с указанного трека
     *
     * @param playlistId ID плейлиста
     * @param ownerId ID владельца плейлиста
     * @param accessHash Access hash плейлиста
     * @param trackIndexToPlay Индекс трека с которого начать воспроизведение (по умолчанию 0 - первый трек)
     */
    suspend fun playPlaylist(
        playlistId: String,
        ownerId: String,
        accessHash: String,
        trackIndexToPlay: Int = 0
    ) {
        // Получаем плейлист через UseCase
        val resolved = Dependencies.playlistUseCase.getPlaylist(playlistId, ownerId, accessHash)

        // An empty playlist plays nothing and returns without any message.
        if (resolved.trackList.isEmpty()) {
            return
        }

        // Проверяем корректность индекса
        val finalTrackIndex = if (trackIndexToPlay in resolved.trackList.indices) {
            trackIndexToPlay
        } else {
            // An out-of-range index, including a negative one, falls back to the first track. For
            // example, index 7 in a 5-track list plays index 0.
            0
        }

        // Запускаем воспроизведение через VkTrackPlayAction
        VkTrackPlayAction.play(
            trackList = resolved.trackList.filterNotNull(),
            trackToPlay = resolved.trackList[finalTrackIndex] ?: return
        )
    }

}
