package com.galnorix.vmp.feature.radio.integration.ui.integration.media

import com.galnorix.vmp.player.api.MusicServiceDataProvider

/**
 * Radio items have no custom notification action: updates are ignored, and getAction always
 * returns null.
 */
class RadioMediaNotificationActionProvider :
    MusicServiceDataProvider.MediaNotificationActionProvider<RadioChannelMediaItem> {
    override suspend fun onNotificationUpdated(mediaTrack: RadioChannelMediaItem) {
        // noop
    }

    override suspend fun getAction(mediaTrack: RadioChannelMediaItem): MusicServiceDataProvider.MediaNotificationAction? {
        return null
    }
}
