/*
 * Holds a titled group of playlist cards that is identified by its id.
 */
package defpackage

class PlaylistSection(
    val id: String,
    val title: TextResource,
    val playlists: List<TitledCardItem>,
) : ListItem {
    override fun id(): String = id
}
