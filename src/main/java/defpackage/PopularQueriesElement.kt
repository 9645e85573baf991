/*
 * A list entry that holds popular search queries.
 */
package defpackage

class PopularQueriesElement(private val queries: List<PopularQueriesElement.Query>) : ListItem {
    override fun type(): String = ListItem.Companion.defaultType(this)

    fun queryList(): List<PopularQueriesElement.Query> = queries

    /**
     * Matches only another instance whose query list hasSameElements. Because id() is a constant,
     * instances differ only by content.
     */
    override fun sameContent(item: ListItem): Boolean {
        if (item !is PopularQueriesElement) {
            return false
        }
        return queries.hasSameElements(item.queries)
    }

    override fun id(): String = "ItemCommonSearchPopularQueriesElementUi"

    data class Query(val text: String)
}
