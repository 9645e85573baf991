package com.galnorix.vmp.vk.integration.data.database.dao

/**
 * Keys used to identify cached VK library pages in cache storage.
 *
 * Internal constants that define prefixes for cache keys,
 * - ID_LIBRARY_FIRST_PAGE — key prefix for caching the user library's first page.
 */
internal const val ID_LIBRARY_FIRST_PAGE = "id.library_first_page"
