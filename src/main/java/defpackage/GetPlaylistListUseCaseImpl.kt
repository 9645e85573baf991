/*
 * Fetches one page of playlists for a section from the repository and maps each item to UI form
 * through PlaylistMapper. It keeps the repository's hasMore flag and passes the repository's next
 * offset through unchanged, so the caller can request the following page.
 */
package defpackage

class GetPlaylistListUseCaseImpl(
    private val playlistRepository: PlaylistApi,
): GetPlaylistListUseCase {
    override suspend fun invoke(
        sectionId: String,
        offset: String,
    ): PagedContent<PlaylistsState> {
        val result = playlistRepository.getPlaylists(sectionId, offset)
        return PagedContent(
            data = result.content().toPlaylistsState(),
            nextOffset = result.nextOffset()
        )
    }

    private fun PlaylistHolder.toPlaylistsState() = PlaylistsState(
        playlists = items().map { PlaylistMapper.toUi(it) },
        canLoadMore = hasMore()
    )

}
