/*
 * Converts a snippets catalog block into a VkSnippetsCatalogBlock by passing id, title, subTitle
 * and images across unchanged, with no nested conversion.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.SnippetsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkSnippetsCatalogBlock

object SnippetsCatalogBlockMapper {
    fun mapBlock(snippetsBlock: SnippetsCatalogBlock): VkSnippetsCatalogBlock {
        return VkSnippetsCatalogBlock(
            id = snippetsBlock.id,
            title = snippetsBlock.title,
            subTitle = snippetsBlock.subTitle,
            images = snippetsBlock.images
        )
    }
}
