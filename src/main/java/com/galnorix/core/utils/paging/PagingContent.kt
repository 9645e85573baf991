package com.galnorix.core.utils.paging

/**
 * The content returned after a successful page request.
 * The content consists of [content] and [nextKey]. [nextKey] is required for further requests.
 * @see PagingLoader
 * @param content loaded content.
 * @param nextKey the key for the next request, null if this page is last one.
 */
open class PagingContent<T : Any, PageKey : Any?> internal constructor(
    val content: T,
    val nextKey: PageKey?,
) {

    /** Returns true if there is another page available, false otherwise. */
    val hasNext
        get() = nextKey != null
}
