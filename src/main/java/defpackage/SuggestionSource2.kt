/*
 * Suspending search that turns a query into a list of items, or null.
 */
package defpackage

public interface SuggestionSource2 {
    suspend fun search(query: String): List<Identifiable3>?
}
