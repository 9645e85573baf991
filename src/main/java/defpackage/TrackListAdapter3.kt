/*
 * Builds a list adapter that compares items with ListItemDiff and draws them through five
 * delegates registered at construction. Four of them receive one of the click callbacks passed in.
 */
package defpackage

class TrackListAdapter3(
    headerClickListener: HeaderAdapter2.HeaderClickListener,
    playlistBlockClickListener: PlaylistBlockClickListener,
    shuffleAllOnClick: JsonProvider,
    trackClickListener: TrackViewHolder.TrackClickListener
) : BaseListAdapter<ListItem>(
    createDiffCallback(ListItemDiff)
) {

    init {
        // Registered without a listener argument, unlike the four delegates after it.
        delegatesManager.addDelegate(MsTypeAdapterFactory())
        delegatesManager.addDelegate(ClickableComponent(shuffleAllOnClick))
        delegatesManager.addDelegate(HeaderAdapter2(headerClickListener))
        delegatesManager.addDelegate(BlockAdapter2(playlistBlockClickListener))
        delegatesManager.addDelegate(ClickableItemAdapter(trackClickListener))
    }

}
