/*
 * Fetches popular search queries from the repository and maps the result into an outcome holding a
 * list of strings.
 */
package defpackage

class VkSearchPopularQueriesUseCaseImpl(
    private val musicSearchRepository: SearchRepository,
) : StringListFetcher {
    override suspend fun invoke(): Outcome<List<String>> = musicSearchRepository
        .popularQueries()
        .let(SearchResultMapper::map)
}
