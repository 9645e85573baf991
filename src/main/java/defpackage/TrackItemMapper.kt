/*
 * Builds a PlaylistItem.Track from a track JSON object. Owner and cover come from the caller when
 * given, otherwise from the JSON, with fallbacks.
 */
package defpackage

import kotlinx.serialization.json.JsonObject

object TrackItemMapper {

    fun map(
        trackJson: JsonObject,
        expectedOwner: PlaylistOwner.Known? = null,
        expectedCover: String? = null
    ): PlaylistItem.Track {
        val title = ItemLabels.title(trackJson)
        val id = resolveId(title, trackJson)

        return PlaylistItem.Track(
            id = id,
            title = title,
            owner = expectedOwner
                ?: (TrackOwnerMapper.map(trackJson) as? PlaylistOwner.Known
                    ?: PlaylistOwner.Known.Multiple(emptyList())),
            cover = expectedCover ?: (runSafe { CoverMapper.cover(trackJson) } ?: ""),
            duration = ItemSizeCalculator.duration(trackJson),
            contentType = ItemMeta.contentType(trackJson),
            isExplicit = !trackJson.containsKey("playlistItemData")
        )
    }

    fun resolveId(
        title: String,
        trackJson: JsonObject
    ): String {
        // Used when playlistItemData.videoId is missing or fails to read, so tracks with equal
        // titles get the same id.
        val default = title.hashCode().toString()

        return runSafe {
            trackJson.obj("playlistItemData").str("videoId")
        } ?: default
    }
}
