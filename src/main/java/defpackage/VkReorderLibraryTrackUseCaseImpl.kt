/*
 * Reorders a library track through the API and then notifies library state listeners of the new
 * position.
 */
package defpackage

internal class VkReorderLibraryTrackUseCaseImpl(
    private val libraryRepository: WallPostsApi,
    private val vkAccountManager: VkAccountManager,
    private val libraryStateNotifierInternal: StateListener3,
) : TrackReorderer {

    override suspend fun reorder(
        trackId: String,
        previousTrackId: String,
        reorderHash: String
    ) {
        // Despite its name, this value is the access token, passed as accessToken to both calls.
        val ownerId = vkAccountManager.getAccessToken()
        libraryRepository.reorder(
            audioId = trackId,
            afterId = previousTrackId,
            accessToken = ownerId,
            reorderHash = reorderHash
        )

        // The listener is notified only after the API call returns; if that call throws, no
        // notification is sent.
        libraryStateNotifierInternal.onTracksReordered(
            entry = TrackIdsStore.Reorder.Entry(
                trackId = trackId,
                afterTrackId = previousTrackId,
                accessToken = ownerId,
            )
        )
    }
}
