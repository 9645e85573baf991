/*
 * List item holding search queries; its content equals another SearchHistoryItem's when
 * sameItemsAs holds for their queries.
 */
package defpackage

class SearchHistoryItem(
    val queries: List<Query>
) : ListItem {

    data class Query(
        val text: String,
    )

    /**
     * The id is constant, so every instance shares one identity.
     */
    override fun id(): String = "ItemCommonSearchHistoryElementUi"

    override fun isContentSame(item: ListItem): Boolean {
        if (item !is SearchHistoryItem) return false
        return queries.sameItemsAs(item.queries)
    }
}
