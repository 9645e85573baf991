/*
 * Chooses the icon for a track's primary action based on whether the current user owns the track.
 * Performing the action marks the track as liked.
 */
package defpackage

class VkTrackMainPlayerPrimaryActionProvider(
    private val accountManager: VkAccountManager,
    private val vkTrackLibraryLikeAction: TrackLikeAction,
) : MediaIconSource<MediaItem> {

    override suspend fun getPrimaryAction(mediaTrack: MediaItem): MediaIconSource.Success {
        val userId = accountManager.currentUserId()
        // This when has no else branch, so it compiles only because RemoteTrack and VkTrackLocal
        // cover every MediaItem.
        val isOwner = when (mediaTrack) {
            is RemoteTrack -> VkTrackOwnership.isOwned(mediaTrack, userId)
            is VkTrackLocal -> mediaTrack.isOwnedLocally
        }
        // Owned tracks get the "added" icon and all others get the "add" icon.
        val drawableProvider = if (isOwner) {
            DrawableProvider.of(RS.drawable.ic_library_added)
        } else {
            DrawableProvider.of(RS.drawable.ic_library_add)
        }
        return MediaIconSource.Success(drawableProvider)
    }

    override suspend fun onPrimaryAction(mediaTrack: MediaItem) {
        // Always passes true, whatever the track's current ownership.
        vkTrackLibraryLikeAction.setLiked(mediaTrack, true)
    }
}
