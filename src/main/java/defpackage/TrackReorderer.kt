/*
 * Suspending contract to reorder one track, given an optional previous track and a hash.
 */
package defpackage

interface TrackReorderer {
    suspend fun reorder(trackId: String, previousTrackId: String?, reorderHash: String)
}
