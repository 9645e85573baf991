/*
 * Builds the three options of the dialog for caching played content: cache all, cache from library
 * and no cache, always in that order. An item is marked selected when its id equals selectedId. At
 * most one item can be selected, and an id that matches none leaves all three unselected. The
 * companion ids are the values that the facade maps to and from the stored option.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialogConfig
import com.galnorix.vmp.local.media.R

/**
 * Создание список диалоговых элементов для настроек
 * "Кэширование воспроизведённого контента"
 */
internal class LocalMediaCachePlayedItemsFactory internal constructor() {

    /**
     * Создание списка элементов для диалоговых настроек
     * "Кэширование воспроизведённого контента"
     *
     * @param selectedId помечает один из элементов выбранным
     */
    fun createItems(selectedId: String): List<BottomSheetSelectionDialogConfig.Item> {
        // The order of this list sets the order of the items given to the dialog config.
        return listOf(
            BottomSheetSelectionDialogConfig.Item(
                id = CACHE_ALL,
                title = TextResource.fromRes(R.string.local_media_settings_cache_all),
                isSelected = selectedId == CACHE_ALL
            ),

            BottomSheetSelectionDialogConfig.Item(
                id = CACHE_FROM_LIBRARY,
                title = TextResource.fromRes(R.string.local_media_settings_cache_from_library),
                isSelected = selectedId == CACHE_FROM_LIBRARY
            ),

            BottomSheetSelectionDialogConfig.Item(
                id = NO_CACHE,
                title = TextResource.fromRes(R.string.local_media_settings_no_cache),
                isSelected = selectedId == NO_CACHE
            )
        )
    }

    /**
     * These ids must stay distinct, because selection and the facade's reverse mapping both
     * compare them by string equality.
     */
    internal companion object {
        const val CACHE_ALL = "ui_id_item_cache_all"
        const val CACHE_FROM_LIBRARY = "ui_id_item_cache_from_library"
        const val NO_CACHE = "ui_id_item_no_cache"
    }
}
