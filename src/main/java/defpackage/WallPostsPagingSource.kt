/*
 * Loads wall posts page by page: each request passes the fixed wall owner id and the page key to
 * the repository.
 */
package defpackage

class WallPostsPagingSource(
    private val getWallPostsUseCase: ItemsRepository,
    private val wallOwnerId: String
) : PagedSource2<List<WallPost>>("") {
    override suspend fun loadPage(nextPageKey: String): List<WallPost> =
        getWallPostsUseCase(wallOwnerId, nextPageKey)
}
