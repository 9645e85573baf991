/*
 * Sealed set of states for the catalog section screen: Loading and Empty carry a ScreenType, Error
 * carries the Throwable, and Content carries the list items.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

sealed interface CatalogSectionScreenState {

    data class Loading(val screenType: ScreenType) : CatalogSectionScreenState

    class Error(val error: Throwable) : CatalogSectionScreenState

    class Empty(val screenType: ScreenType) : CatalogSectionScreenState

    class Content(val items: List<BaseListItem>) : CatalogSectionScreenState

    /**
     * Variant carried by Loading and Empty.
     */
    enum class ScreenType {
        GENERAL, EXPLORE, MUSIC_UPDATES
    }
}
