/*
 * Holds the suggestion list that a search request returns.
 */
package com.galnorix.vmp.plugin.vk.data.api.search.model

import com.galnorix.vmp.plugin.vk.data.api.common.model.Suggestion

class SearchResponse(
    val suggestions: List<Suggestion>
)
