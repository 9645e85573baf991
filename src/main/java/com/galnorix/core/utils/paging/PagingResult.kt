package com.galnorix.core.utils.paging

/**
 * Represents the result of a paging data fetch operation.
 *
 * This sealed interface indicates whether the data loaded is present or if there is no more data available.
 *
 * @param Content The type of content loaded in the page.
 */
sealed interface PagingResult<Content : Any> {

    /**
     * Indicates that a new page of content has been loaded.
     *
     * @property content The loaded content of the current page.
     */
    class Content<T : Any>(val content: T) : PagingResult<T>

    /**
     * Indicates that there is no more data to load.
     *
     * This signifies the end of paging, where no further page requests are needed.
     */
    class Empty<T : Any> : PagingResult<T>
}

/**
 * Returns the content of the paging result as a List.
 * If the result is [PagingResult.Empty], an empty list is returned.
 *
 * @return The content list or an empty list if the result is [PagingResult.Empty].
 */
@Suppress("UNCHECKED_CAST")
fun PagingResult<*>.contentListOrEmpty(): List<Any> {
    // Only the List type is checked at runtime, so non-List content throws ClassCastException
    // while element types go unchecked.
    return when (this) {
        is PagingResult.Content<*> -> content as List<Any>
        is PagingResult.Empty<*> -> listOf()
    }
}
