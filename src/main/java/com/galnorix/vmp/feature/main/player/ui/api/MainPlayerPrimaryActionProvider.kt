package com.galnorix.vmp.feature.main.player.ui.api

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource

/**
 * getPrimaryAction returns a nullable PrimaryAction, so callers must handle a null result.
 */
interface MainPlayerPrimaryActionProvider<T: MediaTrack> {
    suspend fun getPrimaryAction(mediaTrack: T) : PrimaryAction?
    suspend fun loadPrimaryAction(mediaTrack: T)

    class PrimaryAction(
        val icon: DrawableResource
    )
}
