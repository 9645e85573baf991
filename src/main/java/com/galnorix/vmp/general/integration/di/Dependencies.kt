/*
 * Gives the general integration module its VK and YouTube search repositories by reading them from
 * their component holders.
 */
package com.galnorix.vmp.general.integration.di

import com.galnorix.vmp.vk.integration.api.search.VkSearchRepository
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.youtube.integration.api.search.YouTubeSearchRepository
import com.galnorix.vmp.youtube.integration.di.YouTubeIntegrationComponentHolder

internal object Dependencies {
    /**
     * The getter reads the holder on each access; nothing is stored in this object.
     */
    val youTubeSearchRepository: YouTubeSearchRepository
        get() = YouTubeIntegrationComponentHolder.searchRepository

    val vkSearchRepository: VkSearchRepository
        get() = VkIntegrationComponentHolder.vkSearchRepository()
}
