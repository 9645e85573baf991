/*
 * Supplies the music service with playback data for radio channels: it claims only
 * RadioChannelMediaItem, returns the injected notification action provider and resolves stream
 * URLs.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.media

import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.player.api.MusicServiceDataProvider

class RadioMediaMusicServiceDataProvider(
    private val radioRepository: RadioRepository,
    private val mediaNotificationActionProvider: MusicServiceDataProvider.MediaNotificationActionProvider<RadioChannelMediaItem>
) : MusicServiceDataProvider<RadioChannelMediaItem> {

    override fun matches(item: Any): Boolean{
        return item is RadioChannelMediaItem
    }

    override fun getActionProvider(): MusicServiceDataProvider.MediaNotificationActionProvider<RadioChannelMediaItem> {
        return mediaNotificationActionProvider
    }

    /**
     * A stored non-empty streamUrl is used as is. A null or "" value triggers a repository fetch
     * by station and channel id, and the fetched URL is not written back to the item.
     */
    override suspend fun provideMediaUrl(mediaItem: RadioChannelMediaItem): String {
        return mediaItem.streamUrl.takeIf { !it.isNullOrEmpty() } ?: radioRepository.fetchChannelStream(
            stationId = mediaItem.stationInfo.id,
            channelId = mediaItem.channelId
        )
    }
}
