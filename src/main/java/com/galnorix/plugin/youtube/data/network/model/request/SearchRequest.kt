/*
 * Serializable search request carrying a query text and a params string.
 */
package com.galnorix.plugin.youtube.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
internal class SearchRequest(
    val query: String,
    val params: String,
) : BaseRequest()
