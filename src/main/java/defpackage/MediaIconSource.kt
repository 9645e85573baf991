package defpackage

/**
 * An interface for providing the ability for a [MediaItem3] to load icons.
 */
interface MediaIconSource<out T : MediaItem3> {
    /**
     * A class for storing the icon associated with a [MediaItem3] once loaded.
     */
    class Icon(val icon: DrawableProvider)

    /**
     * A method for loading the [Icon] associated with a [MediaItem3].
     *
     * @param mediaTrack The media track that represents the item to be loaded.
     */
    suspend fun loadIcon(mediaTrack: @UnsafeVariance T): Icon?

    /**
     * A method for prefetching the data needed to load the [Icon] associated with a [MediaItem3].
     *
     * @param mediaTrack The media track that represents the item to be fetched.
     */
    suspend fun prefetch(mediaTrack: @UnsafeVariance T)
}
