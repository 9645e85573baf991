/*
 * Immutable station entry with ids, texts, optional description and image, a stream, a color and
 * two flags.
 */
package defpackage

class StationItem2(
    val id: String,
    val stationId: String,
    val stationName: String,
    val title: String,
    val description: String?,
    val image: String?,
    val stream: String,
    val color: Int,
    val isHasOnAir: Boolean,
    val isHasHistory: Boolean
) {
    /**
     * Only the exact value "-1" means no station; an empty id does not.
     */
    val hasNoStation: Boolean
        get() = stationId == "-1"
}
