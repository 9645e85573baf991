package defpackage

/**
 * Suspending calls for playback controls, audio reordering, playback reporting and offset-based
 * wall-post pages.
 */
interface WallPostsApi {

    suspend fun playbackControls(): PlaybackControls

    suspend fun reorderAudio(
        audioId: String,
        previousAudioId: String?,
        ownerId: String,
        reorderHash: String
    )

    suspend fun reportPlayback(fullId: FullId, playbackDuration: Int)

    /**
     * A null offset requests the first page.
     */
    suspend fun getWallPosts(pageId: String, offset: String?): SectionContent<WallPostResponse>
}
