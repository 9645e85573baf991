/*
 * States of the radio channel details screen: an empty Idle, then Loading, which already holds the
 * header fields, then Content, which adds the description and button icons.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import androidx.annotation.ColorInt
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal sealed interface RadioChannelDetailsState {

    data object Idle : RadioChannelDetailsState

    /**
     * A plain class, not a data class, so two Loading values compare by reference.
     */
    class Loading(
        val channelName: String,
        val stationName: TextResource,
        val channelImage: String?,
        @ColorInt
        val stationColor: Int,
    ) : RadioChannelDetailsState

    data class Content(
        val channelName: String,
        val channelImage: String?,
        val stationName: TextResource,
        @ColorInt
        val stationColor: Int,
        val description: String?,
        val showEditButton: Boolean,
        val playButtonIcon: DrawableResource,
        val likeButtonIcon: DrawableResource,
    ) : RadioChannelDetailsState
}
