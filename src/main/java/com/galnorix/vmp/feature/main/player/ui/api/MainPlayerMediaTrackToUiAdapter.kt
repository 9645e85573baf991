package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity

/**
 * Registered through CommonProviderCollector; one adapter supplies diffing, actions, click
 * handling and list delegates for its tracks.
 */
interface MainPlayerMediaTrackToUiAdapter<T: MediaTrack> : CommonProviderCollector.Provider {
    val diffCallback: GenericItemCallbackEntity<*>
    val primaryActionProvider: MainPlayerPrimaryActionProvider<T>
    val lyricsActionProvider: MainPlayerLyricsActionProvider<T>

    suspend fun refreshTracks(queue: List<T>, localMediaIds: List<LocalMediaItemId>): List<BaseListItem>

    suspend fun provideCollectionInfo(mediaTrack: T): MainPlayerCollectionInfo?

    fun hasArtists(mediaTrack: T) : Boolean

    fun handleOpenMenuClick(mediaTrack: T)
    fun openArtist(mediaTrack: T)
    fun openAlbum(mediaTrack: T)

    /**
     * content returns the queue's tracks and is called by the delegate, so the delegate reads the
     * list lazily, as it is at click time.
     */
    fun createDelegate(content: () -> List<T>): BaseListItemDelegate<*, *>
}
