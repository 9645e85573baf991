/*
 * Converts an API audio record into a Track in one pass: it merges artist lists, picks a type,
 * copies rights, and stamps the favourite flag with the mapping time.
 */
package defpackage

/**
 * A mapper that maps [AudioApi] to [Track].
 */
object TrackApiMapper {

    fun map(track: AudioApi): Track {
        // Main artists come before featured ones.
        val containing = track.mainArtists() + track.featuredArtists()
        // Unmappable artists are dropped, and an empty result becomes null.
        val artists = containing.mapNotNull(ArtistMapper2::map).ifEmpty { null }
        // The type falls back only when it is 0 and fallbackType is nonzero: type 0 with fallback
        // 3 gives 3, and type 2 gives 2. Absent rights leave both the rights and the image URL
        // null. The stamp uses the current time, so mapping the same input twice differs.
        return Track(
            track.id(),
            track.title(),
            track.subtitle(),
            track.artist(),
            track.url(),
            artists,
            track.rights()?.let(::mapRights),
            type = if (track.fallbackType() != 0 && track.type() == 0) track.fallbackType() else track.type(),
            track.rights()?.image()?.url(),
            track.isExplicit(),
            track.accessKey(),
            null,
            track.trackCode(),
            magnetic = track.magnet() != null,
            containsShortcut = track.hasShortcut(),
            null,
            meta = Track.Meta.Stamp(track.isFavorite(), System.currentTimeMillis())
        )
    }

    /**
     * Copies the id, owner id and access key unchanged.
     */
    fun mapRights(rights: AudioApi.Rights): Track.Rights {
        return Track.Rights(rights.id(), rights.ownerId(), rights.accessKey())
    }
}
