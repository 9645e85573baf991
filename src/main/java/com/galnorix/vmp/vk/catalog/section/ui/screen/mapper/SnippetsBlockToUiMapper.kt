/*
 * Converts a snippets catalog block into its UI item. The id and images are copied unchanged, and
 * the title and subtitle are wrapped as literal text resources.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemSnippetsCatalogBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkSnippetsCatalogBlock

internal object SnippetsBlockToUiMapper {

    fun map(snippetsBlock: VkSnippetsCatalogBlock) = ItemSnippetsCatalogBlockUi(
        id = snippetsBlock.id,
        title = TextResource.ofText(snippetsBlock.title),
        subTitle = TextResource.ofText(snippetsBlock.subTitle),
        images = snippetsBlock.images
    )
}
