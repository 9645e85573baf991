/*
 * Search screen intents: query change and apply both carry the query text, a long-press carries
 * the history query element, and clearing history is a payload-free singleton.
 */
package com.galnorix.vmp.vk.search.ui.screen

import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchHistoryElementUi

internal interface VkSearchScreenIntent {

    class QueryChanged(
        val query: String,
    ) : VkSearchScreenIntent

    class ApplyQuery(
        val query: String,
    ) : VkSearchScreenIntent

    data object OnClearSearchHistoryClick : VkSearchScreenIntent

    class OnSearchHistoryQueryLongClick(
        val item: ItemCommonSearchHistoryElementUi.Query,
    ) : VkSearchScreenIntent
}
