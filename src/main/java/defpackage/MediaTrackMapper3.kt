/*
 * Turns a playable track into TrackDisplayInfo by choosing a builder based on the track type, and
 * throws InvalidStateException for any other type.
 */
package defpackage

public object MediaTrackMapper3 {
    fun map(mediaTrack: MediaTrack): TrackDisplayInfo = when (mediaTrack) {
        is CommonMediaTrack -> fromCommon(mediaTrack)
        is MediaItem5 -> fromRadio(mediaTrack)
        else -> throw InvalidStateException()
    }

    fun fromCommon(commonMediaTrack: CommonMediaTrack): TrackDisplayInfo {
        return TrackDisplayInfo(search = commonMediaTrack.id, title = commonMediaTrack.title, isExplicit = commonMediaTrack.isExplicit, imageUrl = commonMediaTrack.imageUrl);
    }

    /**
     * Radio items are never marked explicit. When info is present, its id, title and image are
     * used instead of the item's own.
     */
    fun fromRadio(radioMediaTrack: MediaItem5): TrackDisplayInfo {
        val info: MediaItem5.Info? = radioMediaTrack.info
        if (info != null) {
            return TrackDisplayInfo(search = info.id, title = info.title, isExplicit = false, imageUrl = info.imageUrl);
        } else {
            return TrackDisplayInfo(search = radioMediaTrack.id, title = radioMediaTrack.title, isExplicit = false, imageUrl = radioMediaTrack.imageUrl);
        }
    }
}
