/*
 * Builds a new SearchPageApi on every call rather than keeping one instance.
 */
package com.galnorix.plugin.youtube.data.di

import com.galnorix.plugin.youtube.data.api.SearchPageApi

object YouTubePluginComponentHolder {

    fun createSearchPageApi(): SearchPageApi {

        return SearchPageApi()
    }
}
