/*
 * Downloads a list of tracks after checking for a download location. A missing location sends the
 * user to NoDownloadLocationScreen. Otherwise a DownloadRequest screen opens, and its result
 * decides whether the tracks go to PlaylistSource loose or as a playlist named after playlistInfo.
 */
package defpackage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommonDownloadPlaylistFacadeImpl<I : LocalMediaItem>(
    private val contentProvider: MediaLoader<*>,
    private val globalRouter: GlobalRouter,
    private val localStorageManager: LocalStorageManager<I>,
    private val localDownloadManager: PlaylistSource<I>
) : DownloadPlaylistFacade<I> {
    
    override suspend fun invoke(playlistInfo : DownloadPlaylistFacade.PlaylistInfo, trackList : List<I>) {
        // An empty list returns before any navigation or storage lookup.
        if (trackList.isEmpty()) return
        
        val path = localStorageManager.getDownloadLocation()
        // With no location, nothing is added and no request screen opens.
        if (path == null) {
            globalRouter.navigate(NoDownloadLocationScreen)
            return
        }
        
        val action = DownloadRequest(
            LocalUriUtils.fromPath(path.path()),
            playlistInfo.title(),
            playlistInfo.id(),
            "result.key_download_location"
        )
        // The adds run in GlobalScope inside the result callback, so invoke returns before any
        // track is stored.
        globalRouter.navigateForResult(action) { result ->
            GlobalScope.launch {
                // Titled uses playlistInfo.title(), not a title taken from the result.
                when (result) {
                    is DownloadRequest.Result.Untitled -> addTracks(trackList)
                    is DownloadRequest.Result.Titled -> addPlaylist(playlistInfo.title(), trackList)
                }
            }
        }
    }
    
    suspend fun addTracks(trackList: List<I>) {
        localDownloadManager.addTracks(trackList, contentProvider)
    }
    
    suspend fun addPlaylist(playlistTitle: String, trackList: List<I>) {
        localDownloadManager.addPlaylist(trackList, playlistTitle, contentProvider)
    }
    
    companion object
}
