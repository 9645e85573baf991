/*
 * Supplies string suggestions for a query asynchronously, and may return null instead of a list.
 */
package defpackage

interface SuggestionSource {
    suspend fun suggest(query: String): List<String>?
}
