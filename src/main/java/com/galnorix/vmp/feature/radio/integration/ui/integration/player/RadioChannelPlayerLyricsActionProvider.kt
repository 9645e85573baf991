/*
 * Offers lyrics for a radio channel only while it carries track info. loadLyrics reports
 * availability by checking trackInfo. getLyricsAction checks the same field and returns silently
 * when it is null; otherwise it navigates through the global router to the lyrics screen with the
 * track's artist, title and cover.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerLyricsActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.model.RadioChannelMedia

class RadioChannelPlayerLyricsActionProvider(
    private val router: GlobalRouter,
) : MainPlayerLyricsActionProvider<RadioChannelMedia> {

    override suspend fun loadLyrics(mediaTrack: RadioChannelMedia): Boolean = mediaTrack.trackInfo != null

    override suspend fun getLyricsAction(mediaTrack: RadioChannelMedia) {
        val trackInfo = mediaTrack.trackInfo ?: return
        router.navigateTo(
            LyricsScreenDirection(
                artist = trackInfo.artistName,
                track = trackInfo.title,
                cover = trackInfo.cover,
            )
        )
    }
}
