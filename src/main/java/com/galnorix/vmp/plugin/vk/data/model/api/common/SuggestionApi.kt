/*
 * Serializable id and title pair, and decoding requires both keys because neither has a default.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.common

import kotlinx.serialization.Serializable

@Serializable
class SuggestionApi(
    val id: String,
    val title: String
)
