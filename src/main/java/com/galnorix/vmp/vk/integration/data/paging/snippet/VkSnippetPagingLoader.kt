/*
 * Wraps a single snippet list load in a paging loader whose starting key is "1".
 */
package com.galnorix.vmp.vk.integration.data.paging.snippet

import com.galnorix.vmp.vk.integration.api.usecase.snippets.GetSnippetsUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem

class VkSnippetPagingLoader(
    private val getSnippetsUseCase: GetSnippetsUseCase
) : VkCommonPagingLoader<List<VkSnippetBlockItem>>("1") {

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<List<VkSnippetBlockItem>> {
        // The use case takes no key, so every call fetches the same way, and the received key is
        // returned unchanged as the next key: a key of "1" in gives "1" out.
        return VkCommonPagingContent(
            nextPage = nextPageKey,
            content = getSnippetsUseCase.snippets()
        )
    }
}
