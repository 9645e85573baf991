/*
 * Declares suspend lookups for recent queries, suggestions and search results, each returned in an
 * Outcome.
 */
package defpackage

interface SearchRepository {

    suspend fun recentQueries(): Outcome<List<String>>

    suspend fun suggestions(
        query: String
    ): Outcome<List<String>>

    suspend fun search(
        query: String
    ): Outcome<List<SnippetPreview>>

}
