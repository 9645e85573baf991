package com.galnorix.vmp.vk.integration.ui.handler.action

/** Фасад для удаления плейлиста. */
interface VkDeletePlaylistActionFacade {
    /**
     * Удаляет плейлист по переданным параметрам.
     * Перед удалением показывает диалог подтверждения.
     *
     * @param playlistId ID плейлиста.
     * @param playlistOwnerId ID владельца плейлиста.
     * @param playlistName Название плейлиста.
     */
    fun deletePlaylist(
        playlistId: String,
        playlistOwnerId: String,
        playlistName: String
    )
}
