/*
 * Converts a search API response into the SearchResponse model by mapping each of its suggestions
 * through SuggestionApiMapper, keeping their order.
 */
package com.galnorix.vmp.plugin.vk.data.api.search.mapper

import com.galnorix.vmp.plugin.vk.data.api.common.mapper.SuggestionApiMapper
import com.galnorix.vmp.plugin.vk.data.api.search.model.SearchResponse
import com.galnorix.vmp.plugin.vk.data.model.api.search.SearchResponseApi

object SearchResponseApiMapper {
    fun toSearchResponse(responseApi: SearchResponseApi) = SearchResponse(
        suggestions = responseApi.suggestions.map { SuggestionApiMapper.toSuggestion(it) }
    )
}
