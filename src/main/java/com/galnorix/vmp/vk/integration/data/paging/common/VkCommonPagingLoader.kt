/*
 * Pins PagingLoader's key type to String and hands the starting key straight to it.
 */
package com.galnorix.vmp.vk.integration.data.paging.common

import com.galnorix.core.utils.paging.PagingLoader

abstract class VkCommonPagingLoader<Content : Any>(
    initialPageKey: String
) : PagingLoader<Content, String>(initialPageKey)
