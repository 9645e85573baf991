package com.galnorix.vmp.plugin.vk.data.model.api.search

import com.galnorix.vmp.common.serialization.utils.SafeListSerializer
import com.galnorix.vmp.plugin.vk.data.model.api.common.SuggestionApi
import kotlinx.serialization.Serializable

/**
 * VK API search response model.
 *
 * Wraps a list of search suggestions.
 * This model is used to deserialize the underlying JSON structure.
 *
 * @property suggestions List of search suggestions matching the query.
 */
@Serializable
class SearchResponseApi(
    @Serializable(SafeListSerializer::class) val suggestions: List<SuggestionApi> = emptyList()
)
