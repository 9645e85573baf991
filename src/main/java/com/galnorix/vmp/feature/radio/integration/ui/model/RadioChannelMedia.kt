/*
 * Describes a radio track that also carries a channel id, favourite and on-air flags, and a list
 * index.
 */
package com.galnorix.vmp.feature.radio.integration.ui.model

import com.galnorix.vmp.common.player.data.model.RadioMediaTrack

interface RadioChannelMedia : RadioMediaTrack {

    /**
     * Implementers that don't override this report index 0.
     */
    val index: Int
        get() = 0

    override val trackInfo: RadioMediaTrack.TrackInfo?

    val isFavourite: Boolean

    val isOnAir: Boolean

    val channelId: String
}
