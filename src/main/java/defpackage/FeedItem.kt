/*
 * Feed entries: a header that wraps a SnippetHeader, or a single shared placeholder.
 */
package defpackage

sealed interface FeedItem {
    class HeaderItem(val item: SnippetHeader) : FeedItem
    object Placeholder : FeedItem
}
