/*
 * Singleton building a custom-cover repository from the iTunes plugin's search repository at first
 * initialization; the search repository is declared first because initializers run in order.
 */
package com.galnorix.vmp.player.di

import com.galnorix.plugin.itunes.api.search.ItunesSearchRepository
import com.galnorix.plugin.itunes.di.ItunesPluginComponentsHolder
import com.galnorix.vmp.common.player.data.data.MediaTrackCustomCoverRepository

object DependenciesDeprecated {

    private val itunesSearchRepository: ItunesSearchRepository =
        ItunesPluginComponentsHolder.searchRepository

    val mediaTrackCustomCoverRepository: MediaTrackCustomCoverRepository =
        MediaTrackCustomCoverRepository(itunesSearchRepository)

}
