package defpackage

/**
 * Both suspend lookups return nullable results, so callers must handle null from each.
 */
interface MediaTrackSource<T> : CommonProviderCollector.Provider {

    /**
     * Provide loader for media items
     */
    fun loader(): MediaLoader<out LocalMediaItem>

    /**
     * Resolve local media item for the provided external media track source
     */
    suspend fun resolve(mediaTrack: T, fromLibraryOnly: Boolean): LocalMediaItem?

    /**
     * Check if provided media track contains in library
     */
    suspend fun containsTrack(item: T): Boolean?
}
