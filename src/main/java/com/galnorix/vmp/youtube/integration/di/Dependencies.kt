/*
 * Exposes the plugin's SearchPageApi, calling the factory on every read instead of caching a
 * result.
 */
package com.galnorix.vmp.youtube.integration.di

import com.galnorix.plugin.youtube.data.api.SearchPageApi
import com.galnorix.plugin.youtube.data.di.YouTubePluginComponentHolder

internal object Dependencies {

    val searchPageApi: SearchPageApi
        get() = YouTubePluginComponentHolder.createSearchPageApi()
}
