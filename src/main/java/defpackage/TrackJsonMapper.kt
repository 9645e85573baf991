package defpackage

import defpackage.Track.AlbumInfo
import defpackage.Track.Cache
import defpackage.Track.ChartInfo
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Converts a track encoded as a positional JSON array into a Track. toTrack reads fixed indexes
 * and passes parts to helpers for artists, album, chart and cache, and it takes the hash from a
 * slash-split string. Helpers return null when their part is absent.
 */
object TrackJsonMapper {

    /**
     * Returns null past the end of the list; a non-null element that is not a String throws a cast
     * exception.
     */
    fun stringAt(list: List<Any>, index: Int) = list.getOrNull(index) as String?

    fun toTrack(track: JsonArray): Track {
        // Bit 1024 sets isMyMusic and bit 2048 sets isHq, so a flag of 3072 sets both.
        val flag = getInt(track, 10)
        val desc = getString(track, 12)
        // Given "a/b/c/d/e/f", the hash is "f" and the cache path is "c_f".
        val pathOfMason = getString(track, 13).split(Regex("/"))
        return Track(
            id = getString(track, 0),
            ownerId = getString(track, 1),
            title = unescapeText(getString(track, 3)),
            subTitle = getStringOrNull(track, 16)?.let { unescapeText(it) },
            streamUrl = unescapeText(getString(track, 4)),
            artists = toArtists(track),
            albumInfo = toAlbumInfo(track[19].takeUnless { isJsonNull(it) } as? JsonArray),
            duration = getInt(track, 5),
            coverUrl = coverUrl(getStringOrNull(track, 14)),
            isMyMusic = (flag and 1024) != 0,
            hashForDelete = getStringOrNull(track, 24) ?: "",
            isFrom = desc.beefeater("claim"),
            hash = hashFrom(pathOfMason),
            authHash = getStringOrNull(track, 20),
            isHq = (flag and 2048) != 0,
            chartInfo = toChartInfo(getObjectOrNull(track, 25)),
            cache = toCache(pathOfMason),
        )
    }
    fun toAlbumInfo(albumInfo: JsonArray?): AlbumInfo? {
        return if (albumInfo == null) null
        else try {
            AlbumInfo(
                title = getString(albumInfo, 1),
                albumId = getString(albumInfo, 0),
                ownerId = getString(albumInfo, 2),
            )
        } catch (e: Exception) {
            // CancellationException is rethrown so that cancellation still propagates, and any
            // other failure gives null.
            if (e is CancellationException) throw e
            null
        }
    }

    fun toArtist(artist: JsonObject) =
        IdNamePair(id = getStringField(artist, "id"), name = unescapeText(getStringField(artist, "name")))

    fun toArtists(track: JsonArray): List<IdNamePair>? {
        // A JSON null or a non-array value counts as empty. Entries from index 17 precede those
        // from 18, and null is returned instead of an empty list.
        val namesIds = (track[17].takeUnless { isJsonNull(it) } as? JsonArray) ?: emptyJsonArray()
        val roles = (track[18].takeUnless { isJsonNull(it) } as? JsonArray) ?: emptyJsonArray()
        val artists = namesIds + roles
        if (artists.isEmpty()) return null
        return artists.map { toArtist(it.jsonObject) }
    }

    fun toCache(hashList: List<Any>): Cache =
        Cache.Entry(data = null, expires = System.currentTimeMillis(), path = hashKey(hashList))

    fun hashFrom(list: List<Any>) = stringAt(list, 5)

    fun hashKey(list: List<Any>) = "${list[2]}_${list[5]}"

    fun toChartInfo(chartInfo: JsonObject?): ChartInfo? {
        if (chartInfo == null) return null
        val position = getIntField(chartInfo, "position")
        val movementState = getIntField(chartInfo, "state")
        return ChartInfo(
            position = position,
            movement = when (movementState) {
                2 -> ChartInfo.Movement.UP
                3 -> ChartInfo.Movement.DOWN
                4 -> ChartInfo.Movement.TOP
                else -> ChartInfo.Movement.NO_CHANGES
            }
        )
    }

    /**
     * Keeps the text after the last ",http" separator, so "a,httpb" gives "httpb"; without a
     * separator the whole string is kept.
     */
    fun coverUrl(cover: String?) = cover?.let { val i = it.lastIndexOf(",http"); if (i < 0) it else it.substring(i + 1) }
}
