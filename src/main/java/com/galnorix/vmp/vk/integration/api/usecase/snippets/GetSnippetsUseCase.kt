/*
 * Declares the contract for loading snippet blocks with no input.
 */
package com.galnorix.vmp.vk.integration.api.usecase.snippets

interface GetSnippetsUseCase {
    suspend fun snippets(): List<com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem>
}
