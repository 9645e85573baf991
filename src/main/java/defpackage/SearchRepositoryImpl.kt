/*
 * Runs a search through searchPageApi and maps each result into a ContentBlock, keeping order.
 */
package defpackage

class SearchRepositoryImpl : SearchRepository {
    lateinit var searchPageApi: SearchPageApi

    override suspend fun search(query: String): List<ContentBlock> {
        return searchPageApi.search(query, "")
            .map { ContentBlockMapper.map(it) }
    }
}
