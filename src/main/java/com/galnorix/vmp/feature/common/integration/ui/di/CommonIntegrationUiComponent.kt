/*
 * Declares the feature's public DI entry point. Given a media content provider for one item type,
 * the component returns a playlist download facade typed to that same item type.
 */
package com.galnorix.vmp.feature.common.integration.ui.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

interface CommonIntegrationUiComponent : DIComponent {

    /**
     * Создать фасад, отвечающий за скачивание списка треков.
     */
    fun <I : LocalMediaItem> createPlaylistFacade(
        mediaContentProvider: MediaContentProvider<I>,
    ) : CommonDownloadPlaylistFacade<I>
}
