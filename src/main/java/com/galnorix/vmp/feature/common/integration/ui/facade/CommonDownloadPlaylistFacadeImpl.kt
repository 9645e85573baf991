/*
 * Runs the download flow for a playlist. invoke ignores empty lists and sends the user to pick a
 * storage location if none is set. Otherwise it opens a location chooser, and that chooser's
 * result starts the download in ApplicationScope. The result chooses between updating the media in
 * the current storage and downloading into a new playlist. Both paths go through
 * LocalDownloadManager with this facade's content provider.
 */
package com.galnorix.vmp.feature.common.integration.ui.facade

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.components.navigation.direction.DownloadPlaylistLocationDirection
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.manager.LocalDownloadManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.navigation.direction.DownloadLocationBottomSheetDirection
import com.galnorix.vmp.local.media.ui.utils.LocalUriUtils
import kotlinx.coroutines.launch

class CommonDownloadPlaylistFacadeImpl<I : LocalMediaItem>(
    private val contentProvider: MediaContentProvider<I>,
    private val globalRouter: GlobalRouter,
    private val localStorageManager: LocalStorageManager,
    private val localDownloadManager: LocalDownloadManager
) : CommonDownloadPlaylistFacade<I> {

    companion object

    /**
     * Used for the DefaultLocation result. Passes the tracks to updateMedia without any playlist
     * name.
     */
    private suspend fun downloadTracks(
        trackList: List<I>
    ) {
        localDownloadManager.updateMedia(
            mediaItems = trackList,
            mediaContentProvider = contentProvider
        )
    }

    /**
     * Used for the NewLocation result. The playlist name is taken from PlaylistInfo.title.
     */
    private suspend fun downloadTracksToNewPlaylist(
        playlistTitle: String,
        trackList: List<I>
    ) {
        localDownloadManager.downloadPlaylist(
            mediaItems = trackList,
            playlistName = playlistTitle,
            mediaContentProvider = contentProvider
        )
    }

    override suspend fun invoke(
        playlistInfo: CommonDownloadPlaylistFacade.PlaylistInfo,
        trackList: List<I>
    ) {
        // An empty list ends here, so no screen opens and no download starts.
        if (trackList.isEmpty()) return

        val defaultLocation = localStorageManager.getDeviceStorage()

        // Место скачивания ещё не выбрано: сначала предлагаем его выбрать
        if (defaultLocation == null) {
            // After opening the sheet, this call downloads nothing. The caller has to invoke again
            // once a location exists.
            globalRouter.navigateTo(direction = DownloadLocationBottomSheetDirection)
            return
        }

        // The device storage path and the playlist title are shown to the user. The callback
        // captures trackList and playlistInfo for use once a result arrives.
        globalRouter.navigateWithResult(
            direction = DownloadPlaylistLocationDirection(
                defaultLocation = LocalUriUtils.getDisplayPath(defaultLocation.uri),
                subFolder = playlistInfo.title,
                isAlbum = playlistInfo.isAlbum,
                resultKey = "result.key_download_location"
            ),
            onResult = { result ->
                // Скачивание идёт в области приложения, независимо от жизни экрана
                ApplicationScope.launch {
                    // Example: three tracks titled "Road". DefaultLocation sends all three to
                    // updateMedia, while NewLocation sends them to downloadPlaylist under the name
                    // "Road".
                    when (result) {
                        is DownloadPlaylistLocationDirection.Result.DefaultLocation -> {
                            downloadTracks(trackList)
                        }

                        is DownloadPlaylistLocationDirection.Result.NewLocation -> {
                            downloadTracksToNewPlaylist(
                                playlistTitle = playlistInfo.title,
                                trackList = trackList
                            )
                        }
                    }
                }
            }
        )
    }
}
