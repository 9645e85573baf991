/*
 * Turns a query into suggestions: it searches the repository, extracts the items from the response
 * and maps each one through ItemMapper.
 */
package defpackage

internal class VkSearchUseCaseImpl(private val searchRepository: SearchRepository)
    : SuggestionSource2 {
    override suspend fun invoke(query: String): List<Suggestion> {
        val items = searchRepository.search(query)
            .run(SearchResponseExtractor::items)
            .map(ItemMapper::map)

        return items
    }
}
