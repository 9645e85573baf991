package com.galnorix.vmp.vk.integration.ui.handler.ui.items

import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistItemClickHandler

/**
 * Обработчик кликов по VK плейлистам в UI.
 * Находит плейлист в переданном контенте и передаёт его в обработчик клика.
 */
object VkPlaylistUiClickHandler {
    fun handlePlaylistClick(
        playlistUi: ItemPlaylistUi,
        content: List<VkPlaylistItem>
    ) {
        // Matching is by compositeId against uiId, and the first match wins. If nothing matches,
        // the click is ignored.
        val playlist = content.firstOrNull { it.compositeId == playlistUi.uiId }
            ?: return

        VkPlaylistItemClickHandler.handleClick(playlist)
    }
}
