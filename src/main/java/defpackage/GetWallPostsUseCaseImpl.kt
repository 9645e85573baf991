/*
 * Loads one page of wall posts for an owner and maps them to list items.
 */
package defpackage

class GetWallPostsUseCaseImpl(private val wallRepository: WallRepository): ItemsRepository {
    override suspend fun invoke(ownerId: String, offset: String?): PagedContent<ListItem> {
        val response = wallRepository.fetchWallPosts(ownerId, offset)
        // Failure gives an empty page with no next key; success carries the repository's next
        // offset forward.
        return when (val outcome = response.outcome()) {
            is Outcome.Success -> PagedContent(
                outcome.value.map(WallPostMapper::map),
                nextKey = response.nextOffset
            )
            is Outcome.Failure -> PagedContent(emptyList<ListItem.WallPost>(), null)
        }
    }
}
