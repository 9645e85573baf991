/*
 * Supplies the main player's lyrics action for VkTrack items. loadLyrics reports lyrics as
 * available for every track without checking. getLyricsAction navigates through the global router
 * to the lyrics screen, passing the track's title, artist and ids in a parameter object and the
 * cover alongside it.
 */
package com.galnorix.vmp.vk.integration.ui.player

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerLyricsActionProvider
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.lyrics.VkLyricsScreenDirectionParameter

class VkTrackMainPlayerLyricsActionProvider(
    private val globalRouter: GlobalRouter
): MainPlayerLyricsActionProvider<VkTrack> {
    /**
     * Returns true without inspecting the track or doing any work.
     */
    override suspend fun loadLyrics(mediaTrack: VkTrack): Boolean = true

    /**
     * Navigation is a single navigateTo call, and cover is set on the direction rather than inside
     * the parameter object.
     */
    override suspend fun getLyricsAction(mediaTrack: VkTrack) {
        // The full id is split into its owner and track parts.
        globalRouter.navigateTo(
            LyricsScreenDirection(
                VkLyricsScreenDirectionParameter(
                    trackTitle = mediaTrack.title,
                    artistName = mediaTrack.artistName,
                    trackFullId = VkLyricsScreenDirectionParameter.TrackFullId(
                        ownerId = mediaTrack.fullId.ownerId,
                        trackId = mediaTrack.fullId.trackId,
                    )
                ),
                cover = mediaTrack.cover
            )
        )
    }
}
