/*
 * Builds the full list of local media settings cards: the download card first, then the cache
 * card. The caller supplies every display text, and this factory only sends each text to the right
 * card factory. Both cards get the same placing.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi

/**
 * Фабрика для создания списка [ItemCommonContentListCardUi],
 * содержащего все карточки настроек в местных медиа
 */
internal class LocalMediaSettingsItemsFactory internal constructor() {

    /**
     * Both card factories have no state, so they are created once per instance and reused on every
     * call.
     */
    private val downloadFactory = LocalMediaDownloadSettingsCardFactory()
    private val cacheFactory = LocalMediaCacheSettingsCardFactory()

    /**
     * Создание списка карточек с настройками
     */
    fun createItems(
        downloadLocationText: TextResource,
        cacheLocationText: TextResource,
        cachePlayingTracksValueText: TextResource,
        cacheOrderValueText: TextResource,
        cacheSizeText: TextResource,
        placing: ItemCommonContentListCardUi.Placing
    ): List<ItemCommonContentListCardUi> {
        // The list always holds exactly two cards in a fixed order, with download settings before
        // cache settings.
        return listOf(
            downloadFactory.createCard(downloadLocationText, placing),

            cacheFactory.createCard(
                cacheLocationText = cacheLocationText,
                cachePlayingTracksValueText = cachePlayingTracksValueText,
                cacheOrderValueText = cacheOrderValueText,
                cacheSizeText = cacheSizeText,
                placing = placing
            )
        )
    }
}
