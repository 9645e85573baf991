/*
 * Declares loading one page of a profile music section by section id and optional offset,
 * returning the content plus a next-page key.
 */
package com.galnorix.vmp.vk.integration.api.usecase.profile.music

import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicPageContent

interface GetProfileMusicPageUseCase {
    suspend fun loadPage(sectionId: String, offset: String?): VkCommonPagingContent<VkProfileMusicPageContent>
}
