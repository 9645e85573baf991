/*
 * Implements the public component by forwarding facade creation to a Module. By default, that
 * Module is built over the default Dependencies.
 */
package com.galnorix.vmp.feature.common.integration.ui.di

import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

/**
 * The dependencies parameter only feeds the default module. When a module is passed in explicitly,
 * this parameter goes unused.
 */
internal class CommonIntegrationUiComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
) : CommonIntegrationUiComponent {

    override fun <I : LocalMediaItem> createPlaylistFacade(
        mediaContentProvider: MediaContentProvider<I>
    ): CommonDownloadPlaylistFacade<I> {

        return module.createPlaylistFacade(mediaContentProvider)
    }
}
