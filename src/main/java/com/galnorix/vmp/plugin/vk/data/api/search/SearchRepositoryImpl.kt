/*
 * Runs music search over two clients. Popular queries, hints and the catalog search call use the
 * API client and keep the ApiResponse wrapper, while full search posts a form to the web client
 * and maps the returned HTML to catalog blocks. Each call takes only the first client emitted by
 * its provider flow, suspending until one is available.
 */
package com.galnorix.vmp.plugin.vk.data.api.search

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getStringOrThrow
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.search.mapper.SearchResponseApiMapper
import com.galnorix.vmp.plugin.vk.data.api.search.mapper.SearchResponseMapper
import com.galnorix.vmp.plugin.vk.data.api.search.model.SearchResponse
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.model.api.search.SearchResponseApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Parameters

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.jsoup.Jsoup

class SearchRepositoryImpl(
    private val cookieProvider: CookieProvider,
    private val networkClientProvider: NetworkClientProvider,
): SearchRepository {
    override suspend fun popularQueries(): ApiResponse<List<String>> {
        // Popular queries are the suggestion titles that the catalog search call returns for an
        // empty query.
        return searchApi("").map {
            it.suggestions.map { it.title }
        }
    }

    override suspend fun search(query: String): List<com.galnorix.vmp.plugin.vk.data.model.catalog.CommonCatalogBlock> {
        // owner_id is filled from whatever loadCookies returns, and the other fields are fixed
        // section-search flags.
        val formData = FormDataContent(Parameters.build {
            append("act", "section")
            append("al", "1")
            append("claim", "0")
            append("is_layer", "0")
            append("owner_id", cookieProvider.loadCookies())
            append("q", query)
            append("section", "search")
        })

        val response = networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setBody(formData) }
            .body<JsonArray>()
        // The web reply is read as a JSON array whose first element is the HTML page. This path
        // has no ApiResponse wrapper, so a bad reply fails the whole search call.
        val page = response.getStringOrThrow(0)
        val document = Jsoup.parse(page)


        return SearchResponseMapper.mapPage(document)
    }

    override suspend fun hints(query: String): ApiResponse<List<String>> {
        val response =
            networkClientProvider.apiClientFlow.first()
                .post("audio.getSearchSuggestions") { setFormBody(mapOf("query" to query)) }
                .body<ApiResponse<JsonObject>>()


        return response.map {
            // A missing or malformed suggestions field yields an empty list instead of failing.
            // Cancellation is rethrown so that coroutine cancellation still propagates.
            try {
                it.getArrayOrDefault("suggestions").map { it.jsonPrimitive.content }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emptyList()
            }
        }
    }

    private suspend fun searchApi(query: String): ApiResponse<SearchResponse> {
        val response = networkClientProvider.apiClientFlow.first()
            .post("catalog.getAudioSearch") {
                setFormBody(mapOf("query" to query, "need_blocks" to "1"))
            }
            .body<ApiResponse<SearchResponseApi>>()


        return response.map {
            SearchResponseApiMapper.toSearchResponse(it)
        }
    }
}
