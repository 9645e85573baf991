/*
 * Paging settings passed to PageFetcher; holds only the initial key.
 */
package com.galnorix.vmp.common.paging.api

class PagingConfig<Key : Any>(
    val initialKey: Key
)
