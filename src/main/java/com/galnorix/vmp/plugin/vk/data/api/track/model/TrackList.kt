package com.galnorix.vmp.plugin.vk.data.api.track.model

/**
 * shuffleHash may be null.
 */
class TrackList(
    val tracks: List<com.galnorix.vmp.plugin.vk.data.model.content.Track>,
    val shuffleHash: String?
)
