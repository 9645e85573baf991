/*
 * Builds the card for download settings, which holds exactly one element. That element shows the
 * given download location text as its subtitle, with a title and an icon taken from resources. The
 * placing argument is passed to the card unchanged. LocalMediaSettingsItemsFactory uses this card
 * as the first entry of the settings list.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R.drawable as CommonUiDrawables
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.local.media.R

/**
 * Фабрика для создания UI-модели карточки настроек скачивания
 */
internal class LocalMediaDownloadSettingsCardFactory internal constructor() {

    /**
     * Создание карточки настроек скачивания
     */
    fun createCard(
        downloadLocationText: TextResource,
        placing: ItemCommonContentListCardUi.Placing
    ): ItemCommonContentListCardUi {
        // The card gets the fixed uiId CARD, so every card this factory builds has the same id.
        return ItemCommonContentListCardUi(
            uiId = CARD,
            title = TextResource.fromRes(R.string.local_media_settings_download_card_title),
            placing = placing,
            items = listOf(
                createDownloadLocationItem(downloadLocationText)
            )
        )
    }

    /**
     * Создание элемента карточки, отвечающего за
     * отображение местоположения директории загрузки
     *
     * @param downloadLocationText текст с местоположением директории загрузки
     */
    private fun createDownloadLocationItem(downloadLocationText: TextResource): ItemCommonContentListCardElementUi =
        ItemCommonContentListCardElementUi.General.Simple(
            uiId = DOWNLOAD_LOCATION,
            title = TextResource.fromRes(R.string.local_media_settings_download_location),
            subTitle = downloadLocationText,
            icon = DrawableResource.ofResId(CommonUiDrawables.ic_download_location)
        )

    /**
     * These values differ from the ids in LocalMediaCacheSettingsCardFactory, so every card and
     * element in the combined settings list has its own uiId.
     */
    internal companion object {
        const val DOWNLOAD_LOCATION = "ui_id_item_download_location"
        const val CARD = "ui_id_card_download_settings"
    }
}
