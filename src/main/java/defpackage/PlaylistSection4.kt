/*
 * Holds a titled section of playlists. Each Entry carries owner fields, a matchValue, an optional
 * image and its tracks, while id and showAllHash satisfy Labeled2.
 */
package defpackage

class PlaylistSection4(
    override val id: String,
    override val showAllHash: String?,
    val title: String,
    val playlists: List<Entry>,
) : Labeled2 {

    class Entry(
        val id: String,
        val ownerId: String,
        val title: String,
        val ownerName: String,
        val matchValue: Float,
        val image: String?,
        val tracks: List<SectionItem>,
    )
}
