/*
 * Wraps popular query strings into one element with a query entry each, keeping their order; for
 * example ["a", "b"] gives two entries, while an empty list gives null.
 */
package com.galnorix.vmp.vk.search.ui.screen.mapper

import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchPopularQueriesElementUi

internal object VkSearchPopularQueriesItemMapper {

    fun map(popularQueries: List<String>): ItemCommonSearchPopularQueriesElementUi? =
        popularQueries.takeIf(List<String>::isNotEmpty)
            ?.let { queries ->
                ItemCommonSearchPopularQueriesElementUi(
                    queries = queries.map { query -> ItemCommonSearchPopularQueriesElementUi.Query(query) },
                )
            }
}
