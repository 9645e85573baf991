/*
 * Track source for VkTrack items that accepts only VkTrack instances, returns the injected loader
 * unchanged, and maps remote tracks to their local form. A track counts as from the library when
 * its owner id equals the current account's user id.
 */
package defpackage

class VkAutoLocalSavingProviderImpl(
    private val mediaContentProvider: MediaLoader<LyricsState>,
    private val vkAccountManager: VkAccountManager
) : MediaTrackSource<VkTrack> {
    override fun accepts(item: Any): Boolean {
        return item is VkTrack
    }

    override fun mediaLoader(): MediaLoader<LyricsState> = mediaContentProvider

    // A track is from the library when its owner matches the current account.
    override suspend fun isItemFromLibrary(item: VkTrack): Boolean {
        return item.ownerId() == vkAccountManager.currentUserId()
    }

    override suspend fun provideLocal(
        mediaTrack: VkTrack,
        fromLibraryOnly: Boolean
    ): VkTrackLocal? {
        // When fromLibraryOnly is set, a track owned by another user yields null instead of a
        // mapped local track.
        return if (fromLibraryOnly) {
            when (mediaTrack.ownerId()) {
                vkAccountManager.currentUserId() ->
                    VkTrackRemoteToLocalMapper
                        .map(mediaTrack)

                else -> {
                    null
                }
            }
        } else {
            VkTrackRemoteToLocalMapper.map(mediaTrack)
        }
    }
}
