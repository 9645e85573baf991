/*
 * Titled section of playlist items. Its id() returns sectionId, not the id argument.
 */
package defpackage

class PlaylistSection2(
    id: String,
    title: TextResource,
    hasMore: Boolean,
    val playlists: List<PlaylistItem>,
) : TitledItem(id = id, title = title, hasMore = hasMore) {
    override fun id(): String = sectionId
}
