/*
 * Declares suspending, offset-based loading of one page of items for an owner.
 */
package defpackage

interface ItemsRepository {
    suspend fun loadPage(ownerId: String, offset: String): LoadResult<List<PageItem>>
}
