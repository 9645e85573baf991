/*
 * Maps a whole library page between entity and model by converting each item with
 * VkLibraryItemEntityMapper and keeping the item order. An empty item list gives an empty page.
 */
package com.galnorix.vmp.vk.integration.data.database.mapper

import com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryPageEntity
import com.galnorix.vmp.vk.integration.model.VkLibraryPage

internal object VkLibraryPageEntityMapper {
    fun toModel(pageEntity: VkLibraryPageEntity) = VkLibraryPage(
        items = pageEntity.items.map { VkLibraryItemEntityMapper.toModel(it) },
    )

    fun toEntity(page: VkLibraryPage) = VkLibraryPageEntity(
        items = page.items.map { VkLibraryItemEntityMapper.toEntity(it) },
    )
}
