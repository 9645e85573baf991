package com.galnorix.vmp.feature.radio.integration.ui.screen.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * UI модель трека
 * 
 * @property id ID трека
 * @property title название трека
 * @property artist исполнитель
 * @property imageUrl ссылка на картинку трека
 * @property time продолжительность/время
 */
class ItemRadioTrackUi(
    val id: String,
    val title: String,
    val artist: String,
    val imageUrl: String?,
    val time: String?
): BaseListItem {

    override val itemId: String
        get() = id

    /**
     * Only title, artist and time are compared, so a change in id or imageUrl alone still counts
     * as the same content.
     */
    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is ItemRadioTrackUi) {
            return false
        }

        if (item.title == this.title &&
            item.artist == this.artist &&
            item.time == this.time) {
            return true
        }
        return false
    }

}
