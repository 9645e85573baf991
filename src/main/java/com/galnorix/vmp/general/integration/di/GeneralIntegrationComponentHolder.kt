/*
 * Creates general search repositories from the VK and YouTube search repositories. Both are read
 * from Dependencies once, when this object is first initialized. Each createSearchRepository call
 * then wraps that same pair in a new GeneralSearchRepositoryImpl.
 */
package com.galnorix.vmp.general.integration.di

import com.galnorix.vmp.general.integration.repository.GeneralSearchRepository
import com.galnorix.vmp.general.integration.repository.GeneralSearchRepositoryImpl
import com.galnorix.vmp.vk.integration.api.search.VkSearchRepository
import com.galnorix.vmp.youtube.integration.api.search.YouTubeSearchRepository

object GeneralIntegrationComponentHolder {

    /**
     * Fixed when the object initializes, so a later change in what Dependencies returns is not
     * seen here.
     */
    private val vkSearchRepository: VkSearchRepository = Dependencies.vkSearchRepository
    private val youTubeSearchRepository: YouTubeSearchRepository = Dependencies.youTubeSearchRepository

    fun createSearchRepository(): GeneralSearchRepository =
        GeneralSearchRepositoryImpl(
            vkSearchRepository = vkSearchRepository,
            youTubeSearchRepository = youTubeSearchRepository
        )
}
