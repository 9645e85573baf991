package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class SearchPageApi {
    /**
     * This must be assigned before search runs, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientHolder: HttpClientHolder

    suspend fun search(query: String, params: String): Collection<Section> {
        val client = clientHolder.getClient()

        val responseData = client.post("search") {
            setBody(SearchRequest(query, params))
        }.body<JsonObject>()

        val contentsObject = JsonNavigator.getObject(responseData, "contents")
        val wrapperRenderer = JsonNavigator.getObject(contentsObject, "tabbedSearchResultsRenderer")
        // Only the first results tab is read.
        val tabRenderer = JsonNavigator.getArray(wrapperRenderer, "tabs")[0] as JsonObject
        
        val sectionListRenderer = JsonNavigator.getObject(
            JsonNavigator.getObject(
                JsonNavigator.getObject(tabRenderer, "tabRenderer"),
                "content"
            ),
            "sectionListRenderer"
        )
        
        val contentsArray = JsonNavigator.getArray(sectionListRenderer, "contents")
        val parsedSectionsList = mutableListOf<Section>()

        // Each entry holds a single renderer keyed by its type name
        for (item in contentsArray) {
            val itemObject = item.jsonObject
            // Each entry is expected to hold one renderer key. An entry with no keys makes first()
            // throw NoSuchElementException.
            val firstKey = itemObject.keys.first()
            val rendererObject = JsonNavigator.getObject(itemObject, firstKey)
            
            // Entries the parser maps to null are dropped, so the result can be shorter than
            // contents.
            SectionParser.parse(rendererObject, firstKey)?.let {
                parsedSectionsList.add(it)
            }
        }

        return parsedSectionsList
    }
}
