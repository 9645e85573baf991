/*
 * Saves remote tracks to the local playlist source after mapping each track to its local form.
 */
package defpackage

import kotlinx.coroutines.launch

object VkTrackCacheAction {
    /**
     * Both fields are created once, when the object is first initialised.
     */
    private val playlistSource = ServiceRegistry.get().playlistSource()
    private val saveParams = TrackSaveParams(DependencyFactory2.create())

    fun cache(track: RemoteTrack) {
        invoke(listOf(track))
    }

    fun invoke(trackList: List<RemoteTrack>) {
        // Launched on AppScope, so the call returns before the save completes.
        AppScope.launch {
            playlistSource.saveTracks(
                trackList.map(VkTrackRemoteToLocalMapper::map),
                saveParams
            )
        }
    }
}
