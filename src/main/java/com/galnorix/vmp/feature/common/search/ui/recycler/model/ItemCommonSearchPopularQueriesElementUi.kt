/*
 * Holds the row model for popular queries: a list of query texts.
 */
package com.galnorix.vmp.feature.common.search.ui.recycler.model

import com.galnorix.core.utils.collections.contentEqualsWith as equalsWith
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemCommonSearchPopularQueriesElementUi(
    val queries: List<Query>,
) : BaseListItem {

    data class Query(val text: String)

    /**
     * The itemId is a fixed string, so every instance gets the same identity, and changes show up
     * only through hasSameContent.
     */
    override val itemId get() = "ItemCommonSearchPopularQueriesElementUi"
    override fun hasSameContent(item: BaseListItem): Boolean {
        return item is ItemCommonSearchPopularQueriesElementUi && queries.equalsWith(item.queries)
    }

}
