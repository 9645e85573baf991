/*
 * Contract for loading one page of artists in a section, starting from an optional offset.
 */
package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkArtistList

interface GetArtistListUseCase {
    suspend fun getArtistList(sectionId: String, offset: String?): VkCommonPagingContent<VkArtistList>

}
