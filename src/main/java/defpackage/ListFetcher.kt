/*
 * Declares a suspending fetch of content sections wrapped in a FetchResult.
 */
package defpackage

internal interface ListFetcher {
    suspend fun fetch(): FetchResult<List<ContentSection>>
}
