/*
 * Builds a notification action for a media track from the current account's liked state for that
 * track, choosing a matching label and icon. handleAction passes the track, with false, to the
 * like action.
 */
package defpackage

class VkTrackMediaNotificationActionProvider(
    private val accountManager: VkAccountManager,
    private val vkTrackLibraryLikeAction: TrackLikeAction,
) : MediaSource.ActionProvider<MediaItem6> {

    override suspend fun handleAction(mediaTrack: MediaItem6) {
        vkTrackLibraryLikeAction.execute(mediaTrack, false)
    }

    override suspend fun provideAction(mediaTrack: MediaItem6): MediaSource.ActionProvider.Action {
        val currentAccount = accountManager.currentAccountId()
        // Both the label and the icon come from this one check, so they always agree.
        val isLiked = isTrackLiked(mediaTrack, currentAccount)
        val text = if (isLiked) {
            TextResource.of("Remove from music")
        } else {
            TextResource.of("Add to music")
        }
        val drawable = if (isLiked) {
            R.drawable.ic_remove_from_music
        } else {
            R.drawable.ic_add_to_music
        }

        return MediaSource.ActionProvider.Action(drawable, text)
    }
}
