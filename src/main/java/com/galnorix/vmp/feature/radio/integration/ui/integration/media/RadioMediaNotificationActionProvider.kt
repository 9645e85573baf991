/*
 * Notification action provider for radio channels whose primary and alternate action lookups both
 * return null for every item, so no radio notification action is resolved.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.media

import com.galnorix.vmp.player.api.MusicServiceDataProvider

class RadioMediaNotificationActionProvider :
    MusicServiceDataProvider.MediaNotificationActionProvider<RadioChannelMediaItem> {
    override suspend fun resolveAlternateAction(mediaTrack: RadioChannelMediaItem): MusicServiceDataProvider.MediaNotificationActionProvider.Action? {
        return null
    }

    override suspend fun resolveAction(mediaTrack: RadioChannelMediaItem): MusicServiceDataProvider.MediaNotificationActionProvider.Action? {
        return null
    }
}
