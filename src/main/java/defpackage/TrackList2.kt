/*
 * Holds a list of tracks together with an optional shuffle hash.
 */
package defpackage

import com.galnorix.vmp.plugin.vk.data.model.content.Track

class TrackList2(
    val tracks: List<Track>,
    val shuffleHash: String?
)
