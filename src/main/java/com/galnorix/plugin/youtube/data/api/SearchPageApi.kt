/*
 * Posts the query to the client's "search" endpoint and turns the JSON reply into content blocks.
 * The reply is walked down a fixed chain of renderer objects to the first tab's section list. Each
 * section is handed to ContentBlockMapper along with its renderer key, and sections the mapper
 * maps to null are left out.
 */
package com.galnorix.plugin.youtube.data.api

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.plugin.youtube.data.content.ContentBlock
import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.plugin.youtube.data.mapper.ContentBlockMapper
import com.galnorix.plugin.youtube.data.network.HttpClientHolder
import com.galnorix.plugin.youtube.data.network.model.request.SearchRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class SearchPageApi {
    /**
     * The YouTube Music client; nothing assigns another, so it starts with the shared one.
     */
    var clientHolder: HttpClientHolder = HttpClientHolder

    /**
     * Returns sections in the order the reply lists them; params goes into SearchRequest
     * unchanged, next to query.
     */
    suspend fun search(query: String, params: String): Collection<ContentBlock<ContentItem>> {
        val client = clientHolder.getClient()

        val responseData = client.post("search") {
            setBody(SearchRequest(query, params))
        }.body<JsonObject>()

        val contentsObject = responseData.getObject("contents")
        val wrapperRenderer = contentsObject.getObject("tabbedSearchResultsRenderer")
        // Only the first tab is read; if the tabs array is empty, index 0 throws instead of giving
        // an empty result.
        val tabRenderer = wrapperRenderer.getArrayOrDefault("tabs")[0] as JsonObject
        
        val sectionListRenderer = ((tabRenderer.getObject("tabRenderer")).getObject("content")).getObject("sectionListRenderer")
        
        val contentsArray = sectionListRenderer.getArrayOrDefault("contents")
        val parsedSectionsList = mutableListOf<ContentBlock<ContentItem>>()

        // Each entry holds a single renderer keyed by its type name
        for (item in contentsArray) {
            val itemObject = item.jsonObject
            // first() throws on an empty entry object, and any keys after the first are ignored.
            val firstKey = itemObject.keys.first()
            val rendererObject = itemObject.getObject(firstKey)
            
            // Null results are skipped, so the returned list can be shorter than contentsArray.
            ContentBlockMapper.mapContentBlock(rendererObject, firstKey)?.let {
                parsedSectionsList.add(it)
            }
        }

        return parsedSectionsList
    }
}
