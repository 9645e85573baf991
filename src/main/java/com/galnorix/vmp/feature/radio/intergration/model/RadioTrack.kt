/*
 * Track model whose equality and hash use only id, channelId and title.
 */
package com.galnorix.vmp.feature.radio.intergration.model

import java.util.Objects

class RadioTrack(
    val id: String,
    val channelId: String,
    val title: String,
    val artist: String,
    val image: String?,
    val url: String?,
    val time: Long?
) {
    /**
     * Artist, image, url and time are ignored, so tracks differing only there compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RadioTrack) {
            return false
        }

        return id == other.id && channelId == other.channelId && title == other.title
    }

    override fun hashCode() = Objects.hash(id, channelId, title)
}
