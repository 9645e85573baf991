package com.galnorix.vmp.vk.playlist.ui.details.model

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * Состояние заголовка (header) страницы деталей плейлиста.
 *
 * @property screenTitle Заголовок всего экрана.
 * @property title Название плейлиста.
 * @property subTitle Подзаголовок под названием (если есть).
 * @property info Дополнительная текстовая строка (если есть).
 * @property description Описание плейлиста (если есть).
 * @property trackCountField Поле с количеством треков в плейлисте.
 * @property primaryInfoField Основное информационное поле (если есть).
 * @property followers Текстовое представление количества подписчиков (если есть).
 * @property durationField Поле с общей продолжительностью треков плейлиста.
 * @property coverUrl URL обложки плейлиста (если есть).
 * @property explicit Флаг, указывающий на наличие ненормативной лексики в плейлисте.
 * @property canOpenOwner Флаг, разрешающий переход на страницу владельца плейлиста.
 * @property actionButtonType Тип основной кнопки действий над плейлистом.
 * @property isPlaylist Флаг, указывающий, является ли сущность плейлистом.
 * @property showSearchBar Флаг видимости строки поиска по плейлисту.
 */
class PlaylistHeaderUi internal constructor(
    val screenTitle: TextResource,
    val title: SpannableStringResource,
    val subTitle: TextResource?,
    val info: TextResource?,
    val description: String?,
    val trackCountField: InfoField,
    val primaryInfoField: InfoField?,
    val followers: TextResource?,
    val durationField: InfoField,
    val coverUrl: String?,
    val explicit: Boolean,
    val canOpenOwner: Boolean,
    val actionButtonType: ActionButtonType,
    val isPlaylist: Boolean,
    val showSearchBar: Boolean,
) {

    /**
     * Вспомогательный класс для представления информационных блоков (например, количество треков или продолжительность).
     *
     * @property value Само значение (например, "100") .
     * @property description Пояснение к значению (например, "треков") .
     */
    class InfoField internal constructor(
        val value: TextResource,
        val description: TextResource,
    )

    /**
     * Тип кнопки действия
     */
    enum class ActionButtonType {
        /**
         * Constants are listed in a fixed order; reordering or renaming them changes their ordinal
         * or name for any code that stores or compares them.
         */
        EDIT,
        LIKE,
        UNLIKE,
        ADD_TO_QUEUE
    }
}
