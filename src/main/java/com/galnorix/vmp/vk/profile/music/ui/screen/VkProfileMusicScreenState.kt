package com.galnorix.vmp.vk.profile.music.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Sealed, so a when over the screen state must cover all four cases; only Content carries list
 * items.
 */
internal sealed interface VkProfileMusicScreenState {
    /** Состояние загрузки */
    data object Loading : VkProfileMusicScreenState

    /** Состояние при ошибке загрузки */
    class Error(error: Throwable) : VkProfileMusicScreenState

    /** Музыка скрыта или удалена */
    class MusicHiddenOrDeleted(val title: String) : VkProfileMusicScreenState

    /** Состояние с данными */
    class Content(
        val title: String,
        val content: List<BaseListItem>
    ) : VkProfileMusicScreenState
}
