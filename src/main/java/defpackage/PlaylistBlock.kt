/*
 * A titled list block whose content check compares title, hasMore and its playlists through
 * sameItems, ignoring id.
 */
package defpackage

class PlaylistBlock(
  id: String,
  title: TextResource,
  hasMore: Boolean,
  val playlistList: List<PlaylistItem>
) : TitledItem(id, title, hasMore) {
  override fun areContentsTheSame(item: ListItem): Boolean =
    item is PlaylistBlock &&
        title == item.title &&
        hasMore == item.hasMore &&
        playlistList.sameItems(item.playlistList)
}
