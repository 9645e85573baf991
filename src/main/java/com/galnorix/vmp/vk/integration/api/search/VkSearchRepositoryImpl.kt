/*
 * Holds a SearchRepository but implements nothing, since VkSearchRepository declares no members.
 */
package com.galnorix.vmp.vk.integration.api.search

import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository

class VkSearchRepositoryImpl(
    private val searchRepository: SearchRepository
) : VkSearchRepository
