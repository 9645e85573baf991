/*
 * Converts a network-layer SuggestionApi into the Suggestion model by copying its id and title
 * unchanged.
 */
package com.galnorix.vmp.plugin.vk.data.api.common.mapper

import com.galnorix.vmp.plugin.vk.data.api.common.model.Suggestion
import com.galnorix.vmp.plugin.vk.data.model.api.common.SuggestionApi

object SuggestionApiMapper {

    fun toSuggestion(suggestionApi: SuggestionApi) = Suggestion(
        id = suggestionApi.id,
        title = suggestionApi.title
    )

}
