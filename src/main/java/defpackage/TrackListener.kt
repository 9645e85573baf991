/*
 * Listener that ignores each added track and answers every removal with null.
 */
package defpackage

/**
 * No-op track listener.
 */
class TrackListener : MediaTrackSource.Listener<ChannelTrack> {

    override suspend fun onTrackAdded(mediaTrack: ChannelTrack) {
        // do nothing
    }

    override suspend fun onTrackRemoved(mediaTrack: ChannelTrack): Nothing? = null
}
