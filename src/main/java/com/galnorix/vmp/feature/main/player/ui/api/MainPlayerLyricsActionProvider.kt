package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource

/**
 * Both members suspend; getLyricsAction returns a callback for the caller to invoke.
 */
interface MainPlayerLyricsActionProvider<T: MediaTrack> {
    suspend fun loadLyrics(mediaTrack: MediaTrack) : DrawableResource
    suspend fun getLyricsAction(mediaTrack: MediaTrack): () -> Unit
}
