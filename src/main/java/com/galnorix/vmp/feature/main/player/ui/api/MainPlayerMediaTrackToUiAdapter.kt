package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity

/**
 * Registered through CommonProviderCollector; one adapter supplies diffing, actions, click
 * handling and list delegates for its tracks.
 */
interface MainPlayerMediaTrackToUiAdapter<T: MediaTrack> : CommonProviderCollector.Provider {
    val diffCallback: GenericItemCallbackEntity
    val primaryActionProvider: MainPlayerPrimaryActionProvider<T>
    val lyricsActionProvider: MainPlayerLyricsActionProvider<T>

    suspend fun refreshTracks(tracks: List<MediaTrack>, localMediaIds: List<String>)

    suspend fun fetchLyrics(mediaTrack: MediaTrack) : TextResource

    fun isSelectable(mediaTrack: MediaTrack) : Boolean

    fun onTrackClick(mediaTrack: MediaTrack)
    fun onTrackLongClick(mediaTrack: MediaTrack)
    fun onTrackDismissed(mediaTrack: MediaTrack)

    /**
     * content returns a nullable track and is called by the delegate, so the delegate reads the
     * track lazily and must cope with null.
     */
    fun createDelegate(content: () -> MediaTrack?): BaseListItemDelegate
}
