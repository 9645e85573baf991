/*
 * Loads snippet blocks by calling audio.getSnippets on the API client, decoding the body as an
 * ApiResponse of raw items and mapping each item to the content model.
 */
package com.galnorix.vmp.plugin.vk.data.api.snippets

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.mapper.snippet.SnippetBlockItemMapper
import com.galnorix.vmp.plugin.vk.data.model.content.SnippetBlockItem
import com.galnorix.vmp.plugin.vk.data.model.api.snippets.SnippetBlockItemApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.first

class SnippetsRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider
) : SnippetsRepository {
    override suspend fun getSnippets(): ApiResponse<List<SnippetBlockItem>> {
        // Suspends until the provider's flow emits a client, then uses only that first value.
        val client = networkClientProvider.apiClientFlow.first()
        return client.request("audio.getSnippets") {
            // Requests four snippet items, sent as form parameters.
            setFormBody(mapOf("count" to "4"))
            method = HttpMethod.Get
        }.body<ApiResponse<List<SnippetBlockItemApi>>>()
            .map { it.toSnippets() }
    }

    companion object {
        /**
         * Maps every raw item in order, so an empty list stays empty.
         */
        private fun List<SnippetBlockItemApi>.toSnippets() = this
            .map { SnippetBlockItemMapper.map(it) }
    }
}
