/*
 * Holds one playlist download so it can run later as a suspend call; run() hands the stored
 * playlist info and track list unchanged to the view model's download facade.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

private class DownloadPlaylistTask(private val viewModel: PlaylistDetailsViewModel, private val info: CommonDownloadPlaylistFacade.PlaylistInfo, private val tracks: List<VkTrackRemote>) {
    suspend fun run() {
        viewModel.downloadPlaylistFacade.downloadPlaylist(
            info,
            tracks
        )
    }
}
