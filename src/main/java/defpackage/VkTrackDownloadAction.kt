/*
 * Starts downloads of VK tracks into one fixed target. Remote tracks are converted to local form
 * first, and the download runs on the application-wide coroutine scope.
 */
package defpackage

import kotlinx.coroutines.launch

public object VkTrackDownloadAction {
    /**
     * Resolved on first access to the object, so the provider must be ready by then.
     */
    private val playlistSource: PlaylistSource = DependencyHolder.provider.get().playlistSource()
    private val target = DownloadTarget(VkIntegration.sourceId())

    public fun download(track: VkTrack) {
        downloadTracks(listOf(track))
    }

    public fun downloadTracks(trackList: List<VkTrack>) {
        // Remote tracks are converted to their local form before being handed over
        val localTracks = trackList.map { track ->
            when (track) {
                is RemoteTrack -> VkTrackRemoteToLocalMapper.map(track)
                is VkTrackLocal -> track
            }
        }
        // Launched, not awaited, so callers return before the download finishes.
        ApplicationScopes.appScope.launch {
            playlistSource.download(localTracks, target)
        }
    }
}
