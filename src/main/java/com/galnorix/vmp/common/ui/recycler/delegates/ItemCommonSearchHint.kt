package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Хинт для поиска виде элемента Recycler View
 * @param hint Текст подсказки о том, что пользователь может ввести в [SearchView]
 */
class ItemCommonSearchHint(val hint: TextResource) : BaseListItem {
    override val itemId: String get() {
        // The id comes from TextResource.toString. Hints whose strings match get equal ids.
        return hint.toString()
    }
}
