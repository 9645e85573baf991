/*
 * Declares parsing entry points that take a component name and a parse callback, and exposes one
 * lazily created shared instance.
 */
package defpackage

import org.json.JSONObject

@StableMarker2
interface JsonParser {
    fun <D : Any> parseTyped(
        json: JSONObject,
        componentName: String?,
        parse: () -> D?,
    ): D
    fun parseJson(
        componentName: String?,
        parse: () -> JSONObject?
    ): JSONObject
    fun <T : Any> parseAny(
        json: JSONObject,
        componentName: String?,
        parse: () -> T
    ): T
    companion object {
        /**
         * Built on the first getInstance call; lazy's default synchronized mode creates
         * JsonComponentResolver at most once.
         */
        private val lazyParser: Lazy<JsonParser> = lazy(::JsonComponentResolver)
        fun getInstance(): JsonParser = lazyParser.value
    }
}
