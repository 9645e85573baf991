/*
 * Pairs a suspend support check for a media track with its handling.
 */
package defpackage

interface MediaTrackHandler<T : MediaItem3> {
    suspend fun canHandle(mediaTrack: T): Boolean
    suspend fun handle(mediaTrack: T)
}
