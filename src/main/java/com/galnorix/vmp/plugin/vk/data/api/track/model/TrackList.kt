package com.galnorix.vmp.plugin.vk.data.api.track.model

/**
 * tracks is untyped, so callers cast each element; shuffleHash may be null.
 */
class TrackList(
    val tracks: List<*>,
    val shuffleHash: String?
)
