/*
 * Builds the group details list adapter by registering item delegates in one fixed order. The
 * given ad delegates come first, followed by a type adapter factory, a follow block wired to the
 * follow and music card callbacks, and a track block wired to the track, playlist and like
 * callbacks.
 */
package defpackage

class VkGroupDetailsAdapter(
    adItemAdapterDelegates: List<ItemAdapterDelegate<ListItem>>,
    onFollowButtonClick: () -> Unit,
    onMusicCardClick: () -> Unit,
    trackClickListener: TrackViewHolder.Listener,
    onPlaylistClick: (Playlist) -> Unit,
    onLikeClick: (Playlist) -> Unit,
) : BaseListAdapter<ListItem>(DEFAULT) {
    init {
        delegates.apply {
            adItemAdapterDelegates.forEach { add(it) }
            add(MsTypeAdapterFactory())
            add(
                GroupFollowDelegate(
                    onFollowButtonClick, onMusicCardClick,
                )
            )
            add(GroupTrackDelegate(trackClickListener, onPlaylistClick, onLikeClick))
        }
    }
}
