package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource

/**
 * Both methods return a nullable PrimaryAction, so callers must handle a null result.
 */
interface MainPlayerPrimaryActionProvider<T: MediaTrack> {
    suspend fun getPrimaryAction(mediaTrack: MediaTrack) : PrimaryAction?
    suspend fun loadPrimaryAction(mediaTrack: MediaTrack) : PrimaryAction?

    class PrimaryAction(
        val icon: DrawableResource
    )
}
