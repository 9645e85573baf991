/*
 * Holds an album's title, optional description, track ids and a cover choice.
 */
package defpackage

class AlbumInfo(
    val title: String,
    val description: String?,
    val coverData: CoverData,
    val tracks: List<FullId>
) {

    /**
     * The cover choice is either no cover, a URL, or no changes.
     */
    sealed interface CoverData {
        data object NoCover : CoverData
        class Url(val data: String) : CoverData
        data object NoChanges : CoverData
    }

}
