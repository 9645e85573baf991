package defpackage

/**
 * shuffleHash may be null, so readers must handle its absence.
 */
class TrackList2(
    val tracks: List<Track>,
    val shuffleHash: String?
)
