/*
 * Decides what happens when a remote track is tapped: the tap either starts playback of the list
 * or shows a download-required dialog.
 */
package defpackage

object TrackCacheHelper {
    private val router: GlobalRouter = serviceLocator.globalRouter()

    fun handleTrackClick(track: RemoteTrack, isOnCache: Boolean, trackList: List<RemoteTrack>) {
        // A track that requires download and is not in the cache cannot play, so the user gets a
        // dialog and playback is skipped.
        if (track.requiresDownload() && !isOnCache) {
            router.showDialog(
                title = TextResource.of(TrackR.string.track_requires_download_title),
                message = TextResource.of(CommonR.string.track_requires_download_message)
            )
            return
        }

        VkTrackPlayAction.playTrack(trackList, track)
    }
}
