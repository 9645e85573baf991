/*
 * Music search data source that posts API method calls through the client awaited from the
 * provider's flow and decodes the JSON into ApiResponse values. Search results and popular queries
 * share one catalog request: search maps the response with the parser, while popular queries send
 * an empty query and keep only the section titles. Hints call a separate suggestions method and
 * turn each entry into a plain string.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class MusicSearchRepositoryImpl(
  private val cookieProvider: SessionStore,
  private val networkClientProvider: NetworkClientProvider,
  private val catalogPageMapper: ResponseParser,
) : SearchRepository {
  /**
   * The parser runs only through ApiResponse.map on the decoded catalog section.
   */
  override suspend fun search(query: String): Listing =
    loadSearchCatalogSection(query).map { catalogPageMapper.map(it) }

  override suspend fun popularQueries(): Listing =
    loadSearchCatalogSection("").map { response -> response.sections.map { it.title } }

  override suspend fun hints(query: String): Listing {
    val method = "audio.getSearchSuggestions"
    val body = mapOf("query" to query)
    return networkClientProvider
      .clientFlow()
      .await()
      .post(method) { parameters(body) }
      .body<ApiResponse<out JsonObject>>()
      .map { success ->
        // A malformed suggestions list yields no hints; cancellation is still propagated.
        try {
          success.getArray("suggestions").map { it.jsonPrimitive.content }
        } catch (e: Exception) {
          if (e is CancellationException) throw e
          emptyList()
        }
      }
  }

  /**
   * Shared catalog request with need_blocks set to "1"; the raw response is returned so each
   * caller maps it.
   */
  private suspend fun loadSearchCatalogSection(
    query: String,
  ): ApiResponse<CatalogSectionResponseApi> {
    val method = "catalog.getAudioSearch"
    val body = mapOf("query" to query, "need_blocks" to "1")
    return networkClientProvider
      .clientFlow()
      .await()
      .post(method) { parameters(body) }
      .body<ApiResponse<CatalogSectionResponseApi>>()
  }
}
