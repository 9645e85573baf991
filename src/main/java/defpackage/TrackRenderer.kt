/*
 * Converts a local track into a media item using the provider TrackRegistry resolves for it.
 */
package defpackage

object TrackRenderer {
    fun render(track: LocalMediaItem): MediaItem2 {
        return (TrackRegistry.resolveProvider(track) as TrackProvider<LocalMediaItem>).provide(track)
    }
}
