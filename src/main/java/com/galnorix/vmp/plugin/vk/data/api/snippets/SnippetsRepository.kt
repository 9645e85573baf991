/*
 * Declares a suspending call that loads snippet block items wrapped in an ApiResponse.
 */
package com.galnorix.vmp.plugin.vk.data.api.snippets

import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.model.content.SnippetBlockItem

interface SnippetsRepository {
    suspend fun getSnippets(): ApiResponse<List<SnippetBlockItem>>
}
