/*
 * Fetches snippet blocks from audio.getSnippets with count set to 4. Each API item in the response
 * data is mapped to a SnippetBlockItem.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first

class SnippetsRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider,
) : ListFetcher {

    override suspend fun getSnippets(): ApiResponse<List<SnippetBlockItem>> {
        // Suspends until the client flow emits, then uses only that first client.
        val client = networkClientProvider.clientFlow().first()

        val response = client.get("audio.getSnippets") {
            addParameters(mapOf("count" to "4"))
        }

        return response.body<ApiResponse<List<SnippetBlockItemApi>>>()
            .mapData { list ->
                list.map(SnippetBlockItemMapper::map)
            }
    }
}
