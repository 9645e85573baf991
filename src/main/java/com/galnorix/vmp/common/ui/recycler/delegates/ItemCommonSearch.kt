package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Элемент Recycler View для ввода поискового запроса
 * @param hint Текст подсказки о том, что пользователь может ввести в [SearchView]
 */
class ItemCommonSearch(val hint: TextResource) : BaseListItem {
    /**
     * The id ignores the hint, so two search items in one list get the same id.
     */
    override val itemId: String get() {
        return ItemCommonSearch::class.java.simpleName
    }
}
