/*
 * Wraps each popular query string in a Query element, and returns null for an empty list.
 */
package defpackage

object VkSearchPopularQueriesItemMapper {
    fun toPopularQueries(popularQueries: List<String>): PopularQueriesElement? =
        if (popularQueries.isEmpty()) null
        else PopularQueriesElement(queries = popularQueries.map { PopularQueriesElement.Query(it) })
}
