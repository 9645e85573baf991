/*
 * Loads a track's URL from this source and hands the result to the given service.
 */
package com.galnorix.vmp.player.service

import defpackage.MediaTrack
import defpackage.MediaTrackSource

internal suspend fun MediaTrackSource.loadTrackUrl(mediaTrack: MediaTrack, service: MusicService) {
    service.onTrackUrlLoaded(loadUrl(mediaTrack))
}
