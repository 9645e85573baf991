/*
 * Turns stored search history strings into one history element with a query entry per string, kept
 * in order, or returns null for an empty list.
 */
package com.galnorix.vmp.vk.search.ui.screen.mapper

import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchHistoryElementUi

internal object VkSearchHistoryItemMapper {

    fun map(searchHistoryQueries: List<String>): ItemCommonSearchHistoryElementUi? =
        searchHistoryQueries.takeIf(List<String>::isNotEmpty)
            ?.let { queries ->
                ItemCommonSearchHistoryElementUi(
                    queries = queries.map { query -> ItemCommonSearchHistoryElementUi.Query(query) },
                )
            }
}
