/*
 * Suspending source of snippet block items; load may return null.
 */
package defpackage

interface ItemsSource {
    suspend fun load(): List<SnippetBlockItem2>?
}
