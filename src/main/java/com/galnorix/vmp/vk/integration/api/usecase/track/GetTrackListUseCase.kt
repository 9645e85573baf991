/*
 * Declares a suspending callable that loads one page of a section's tracks, starting at a String
 * offset, together with the next-page cursor.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkTrackList

interface GetTrackListUseCase {
    suspend operator fun invoke(sectionId: String, offset: String): VkCommonPagingContent<VkTrackList>
}
