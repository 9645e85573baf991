/*
 * Builds a VkLibraryPage by converting each page item through LibraryItemMapper.mapItem, keeping
 * order; an empty page yields no items.
 */
package com.galnorix.vmp.vk.integration.data.mapper.library

import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryPage
import com.galnorix.vmp.vk.integration.model.VkLibraryPage

object LibraryPageMapper {

    fun mapPage(libraryPage: LibraryPage): VkLibraryPage {
        return VkLibraryPage(
            items = libraryPage.items.map(LibraryItemMapper::mapItem)
        )
    }
}
