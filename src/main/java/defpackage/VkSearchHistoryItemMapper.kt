/*
 * Wraps each query string, in order, as a SearchHistoryItem.Query inside one SearchHistoryItem. An
 * empty list yields null.
 */
package defpackage

object VkSearchHistoryItemMapper {
    fun toSearchHistory(searchHistoryQueries: List<String>): SearchHistoryItem? {
        if (searchHistoryQueries.isEmpty()) {
            return null
        }
        return SearchHistoryItem(
            history = searchHistoryQueries.map { SearchHistoryItem.Query(it) }
        )
    }
}
