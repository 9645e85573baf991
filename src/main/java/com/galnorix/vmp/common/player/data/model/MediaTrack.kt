/*
 * Sealed base for playable tracks, holding the metadata that every track exposes.
 */
package com.galnorix.vmp.common.player.data.model

sealed interface MediaTrack {
    val title: String
    val artistName: String
    val albumTitle: String
    val id: String
    val uri: String
    val duration: Int
    val coverUrl: String
    val isExplicit: Boolean
}
