/*
 * Sends a track reference to the global router: each report call wraps its four identifiers in
 * ArtistTrackRef.Track and routes it.
 */
package defpackage

internal object PlaybackReporter {
    /**
     * Resolved from the service locator once, when the object is first initialized, and then
     * reused by every report call.
     */
    private val router: GlobalRouter = ServiceLocator.instance.globalRouter()

    fun report(trackTitle: String, ownerName: String, trackId: String, ownerId: String) {
        router.route(
            origin = ArtistTrackRef.Track(
                trackTitle = trackTitle,
                ownerName = ownerName,
                trackId = trackId,
                ownerId = ownerId,
            ),
        )
    }
}
