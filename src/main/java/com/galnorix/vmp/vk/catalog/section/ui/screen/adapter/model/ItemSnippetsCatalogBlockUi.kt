/*
 * UI model for a snippets block with a title, a subtitle and exactly three image slots, any of
 * which may be null.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemSnippetsCatalogBlockUi(
    id: String,
    val title: TextResource,
    val subTitle: TextResource,
    val images: Triple<String?, String?, String?>
) : BaseListItem {
    /**
     * id is not kept as a property; itemId stores it once at construction.
     */
    override val itemId: String = id
}
