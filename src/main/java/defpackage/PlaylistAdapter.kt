/*
 * Playlist list adapter that registers a stub-item delegate at index 0 and a vertical playlist
 * delegate at index 1, diffing with ItemDiffHelper.
 */
package defpackage

class PlaylistAdapter(playlistClickListener: PlaylistVerticalViewHolder.ClickListener) : BaseListAdapter<ListItem>(ItemDiffHelper) {

    companion object;

    init {
        delegates.add(0, StaticItemDelegate(StubListItem::class, StubItemLayout.Default))
        delegates.add(1, OrientationAdapter(OrientationAdapter.Orientation.VERTICAL, playlistClickListener))
    }
}
