/*
 * Serializable flags for the mini player's skip-next, skip-previous and close buttons.
 */
package com.galnorix.vmp.player.api.miniplayer

import kotlinx.serialization.Serializable

@Serializable
data class MiniPlayerStyle(
    val skipNextButton: Boolean,
    val skipPrevButton: Boolean,
    val closeButton: Boolean
)
