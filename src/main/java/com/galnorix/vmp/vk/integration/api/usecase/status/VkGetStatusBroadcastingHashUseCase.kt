/*
 * Declares a suspending callable that returns the status broadcasting hash as a string.
 */
package com.galnorix.vmp.vk.integration.api.usecase.status

interface VkGetStatusBroadcastingHashUseCase {
    suspend operator fun invoke(): String
}
