/*
 * Holds the row model for search history: a list of query texts.
 */
package com.galnorix.vmp.feature.common.search.ui.recycler.model

import com.galnorix.core.utils.collections.contentEqualsWith as equalsWith
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemCommonSearchHistoryElementUi(val queries: List<Query>) : BaseListItem {

    data class Query(val text: String)

    /**
     * Every instance returns the same itemId, so only hasSameContent tells two history rows apart.
     */
    override val itemId get() = "ItemCommonSearchHistoryElementUi"
    override fun hasSameContent(item: BaseListItem): Boolean {
        return item is ItemCommonSearchHistoryElementUi && queries.equalsWith(item.queries)
    }

}
