package defpackage

interface TrackRepository {
    /**
     * Nullable, so callers must handle the case with no URL range.
     */
    suspend fun resolveUrl(ownerId: String, trackId: String): UrlRange?
}
