/*
 * Serializable player request body for one content ID that carries a signature timestamp and nests
 * it in a playback context.
 */
package com.galnorix.plugin.youtube.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unless a caller passes its own playbackContext, the default copies signatureTimestamp into
 * ContentPlaybackContext, so both places hold the same value.
 */
@Serializable
class PlayerRequest(
    // Sent to the API under the key "videoId"
    @SerialName("videoId")
    val contentId: String,
    val signatureTimestamp: Int,
    val playbackContext: PlaybackContext = PlaybackContext(
        PlaybackContext.ContentPlaybackContext(
            signatureTimestamp = signatureTimestamp
        )
    ),
) : BaseRequest() {
    @Serializable
    class PlaybackContext(
        val contentPlaybackContext: ContentPlaybackContext,
    ) {
        @Serializable
        class ContentPlaybackContext(
            val signatureTimestamp: Int,
        )
    }
}
