/*
 * Pages through the profile music content of one section, starting at key "0", by delegating each
 * page request to GetProfileMusicPageUseCase.loadPage.
 */
package com.galnorix.vmp.vk.integration.data.paging.profile.music

import com.galnorix.vmp.vk.integration.api.usecase.profile.music.GetProfileMusicPageUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicPageContent

class VkProfileMusicPagingLoader(
    private val getProfileMusicPageUseCase: GetProfileMusicPageUseCase,
    private val sectionId: String
) : VkCommonPagingLoader<VkProfileMusicPageContent>("0") {

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<VkProfileMusicPageContent> {
        // Arguments are positional here: section id first, then the key, which may be null; the
        // use case's result, next key included, is returned as is.
        return getProfileMusicPageUseCase.loadPage(sectionId, nextPageKey)
    }

}
