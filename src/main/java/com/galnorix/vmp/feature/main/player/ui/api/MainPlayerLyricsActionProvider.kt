package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.vmp.common.player.data.model.MediaTrack

/**
 * Both members suspend; loadLyrics says whether lyrics can be had, getLyricsAction opens them.
 */
interface MainPlayerLyricsActionProvider<T: MediaTrack> {
    suspend fun loadLyrics(mediaTrack: T) : Boolean
    suspend fun getLyricsAction(mediaTrack: T)
}
