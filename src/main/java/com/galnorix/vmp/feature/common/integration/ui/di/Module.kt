/*
 * Assembles the download facade. Impl gets the router, storage manager and download manager
 * through delegated Dependencies. It passes them, together with the caller's content provider,
 * into a new CommonDownloadPlaylistFacadeImpl.
 */
package com.galnorix.vmp.feature.common.integration.ui.di

import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacadeImpl
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

internal interface Module : CommonIntegrationUiComponent {

    class Impl(
        private val dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        override fun <I : LocalMediaItem> createPlaylistFacade(
            mediaContentProvider: MediaContentProvider<I>
        ): CommonDownloadPlaylistFacade<I> {

            // Builds a new facade on every call. The three dependencies are read at that moment
            // rather than held by the module.
            return CommonDownloadPlaylistFacadeImpl<I>(
                contentProvider = mediaContentProvider,
                globalRouter = router,
                localStorageManager = storageManager,
                localDownloadManager = downloadManager
            )
        }
    }
}
