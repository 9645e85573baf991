/*
 * Treats a page as the last one exactly when its hasNext flag is false.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.paging.api.PagingData
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

private fun PagingData<List<VkTrackRemote>>.isLastPage(): Boolean = !hasNext
