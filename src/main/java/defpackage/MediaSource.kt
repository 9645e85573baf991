/*
 * Describes a source of media items of type T that can give an item's title and a provider for
 * reading and updating per-track icon and title info.
 */
package defpackage

interface MediaSource<T> : ContentSource.Provider {

    fun trackProvider(): TrackProvider<T>

    interface TrackProvider<T> {

        suspend fun getTrackInfo(mediaTrack: T): TrackInfo?

        suspend fun updateTrack(mediaTrack: T)

        class TrackInfo(
            val icon: Int,
            val title: TextResource,
        )
    }

    suspend fun getMediaTitle(mediaItem: T): String?
}
