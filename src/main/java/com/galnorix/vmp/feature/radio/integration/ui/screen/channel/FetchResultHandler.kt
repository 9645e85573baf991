/*
 * Adapts handleFetchResult into a suspend lambda so a cache-first fetch can pass each result
 * straight to the view model.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult

internal fun RadioChannelDetailsViewModel.fetchResultHandler(): suspend (CacheFirstFetchResult) -> Unit = {
    handleFetchResult(it)
}
