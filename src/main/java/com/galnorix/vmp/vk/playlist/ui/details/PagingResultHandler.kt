/*
 * Suspend function value that passes each loaded page of remote tracks straight to the view
 * model's handlePagingResult.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.paging.api.PagingData
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

private class PagingResultHandler(
    private val viewModel: PlaylistDetailsViewModel,
) : suspend (PagingData<List<VkTrackRemote>>) -> Unit {
    override suspend operator fun invoke(
        p1: PagingData<List<VkTrackRemote>>
    ): Unit = viewModel.handlePagingResult(p1)
}
