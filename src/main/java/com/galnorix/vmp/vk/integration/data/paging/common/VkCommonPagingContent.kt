/*
 * Specializes PagingContent to String keys: one page's non-null content plus an optional next-page
 * key.
 */
package com.galnorix.vmp.vk.integration.data.paging.common

import com.galnorix.core.utils.paging.PagingContent

class VkCommonPagingContent<Content : Any>(
    content: Content,
    nextPage: String?
) : PagingContent<Content, String>(content, nextPage)
