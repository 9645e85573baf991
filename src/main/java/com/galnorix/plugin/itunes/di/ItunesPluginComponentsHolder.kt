/*
 * Supplies the search repository wired to the shared NetworkClient, and each read builds a new
 * instance.
 */
package com.galnorix.plugin.itunes.di

import com.galnorix.plugin.itunes.api.search.ItunesSearchRepository
import com.galnorix.plugin.itunes.api.search.ItunesSearchRepositoryImpl
import com.galnorix.plugin.itunes.network.NetworkClient

internal object ItunesPluginComponentsHolder {

    val searchRepository: ItunesSearchRepository
        get() = ItunesSearchRepositoryImpl(client = NetworkClient)
}
