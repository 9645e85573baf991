package com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R.drawable as CommonUiDrawables
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.local.media.R

/**
 * Фабрика для создания UI-модели карточки
 * настроек кеша
 */

internal class LocalMediaCacheSettingsCardFactory internal constructor() {

    /**
     * Создание карточки настроек кеша
     */
    fun createCard(
        cacheLocationText: TextResource,
        cachePlayingTracksValueText: TextResource,
        cacheOrderValueText: TextResource,
        cacheSizeText: TextResource,
        placing: ItemCommonContentListCardUi.Placing
    ): ItemCommonContentListCardUi {

        // The element order sets the on-screen order: location, played-tracks setting, order,
        // clear cache. All values come in as ready TextResources, so this class never reads
        // settings or measures the cache itself.
        return ItemCommonContentListCardUi(
            uiId = CARD,
            title = TextResource.fromRes(R.string.local_media_settings_cache_card_title),
            placing = placing,
            items = listOf(
                createCacheLocationItem(cacheLocationText),
                createPlayingTracksItem(cachePlayingTracksValueText),
                createCacheOrderItem(cacheOrderValueText),
                createClearCacheItem(cacheSizeText)
            )
        )
    }

    /**
     * Создание элемента карточки, отвечающего
     * за действие по удалению кеша
     * (с отображением занимаемого директорией кеша пространства)
     *
     * @param cacheSizeText текст с размером кеша
     */
    private fun createClearCacheItem(cacheSizeText: TextResource) =
        ItemCommonContentListCardElementUi.General.Simple(
            uiId = CLEAN_CACHE,
            title = TextResource.fromRes(R.string.local_media_settings_clear_cache),
            subTitle = cacheSizeText,
            icon = DrawableResource.ofResId(CommonUiDrawables.ic_clear_cache)
        )

    /**
     * Создание элемента карточки, отвечающего
     * за отображение настройки порядка
     * сохранения кешированных данных
     *
     * @param cacheOrderValueText текст порядка сохранения кешированных данных
     */
    private fun createCacheOrderItem(cacheOrderValueText: TextResource) =
        ItemCommonContentListCardElementUi.General.Simple(
            uiId = CACHE_ORDER,
            title = TextResource.fromRes(R.string.local_media_settings_cache_order),
            subTitle = cacheOrderValueText,
            icon = DrawableResource.ofResId(CommonUiDrawables.ic_cache_order)
        )

    /**
     * Создание элемента карточки, отвечающего
     * за отображение местоположения
     * директории кеша
     *
     * @param cacheLocationText текст с местопложением кеша
     */
    private fun createCacheLocationItem(cacheLocationText: TextResource) =
        ItemCommonContentListCardElementUi.General.Simple(
            uiId = CACHE_LOCATION,
            title = TextResource.fromRes(R.string.local_media_settings_cache_location),
            subTitle = cacheLocationText,
            icon = DrawableResource.ofResId(CommonUiDrawables.ic_cache_location)
        )

    /**
     * Создание элемента карточки, отвечающего
     * за настройку кеширования
     * прослушанных треков
     *
     * @param cachePlayingTracksValueText текст
     * настройки сохранения прослушанных треков
     */
    private fun createPlayingTracksItem(cachePlayingTracksValueText: TextResource) =
        ItemCommonContentListCardElementUi.General.Simple(
            uiId = CACHE_PLAYING_TRACKS,
            title = TextResource.fromRes(R.string.local_media_settings_cache_playing_tracks),
            subTitle = cachePlayingTracksValueText,
            icon = DrawableResource.ofResId(CommonUiDrawables.ic_cache_playing_tracks)
        )

    /**
     * These element ids must differ from each other and from the ids in the download card, because
     * both cards sit in one list. Code that reacts to taps or updates an element can rely only on
     * these constants, not on position.
     */
    internal companion object {
        const val CACHE_ORDER = "ui_id_item_cache_order"
        const val CACHE_LOCATION = "ui_id_item_cache_location"
        const val CLEAN_CACHE = "ui_id_item_clear_cache"
        const val CACHE_PLAYING_TRACKS = "ui_id_item_cache_playing_tracks"
        // The card id must differ from the download card's CARD value, since both cards are built
        // together by LocalMediaSettingsItemsFactory.
        const val CARD = "ui_id_card_cache_settings"
    }
}
