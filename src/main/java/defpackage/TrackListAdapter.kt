/*
 * Diffs with TrackListDiff and registers three delegates: one for the shuffle-all callback, a
 * MsTypeAdapterFactory, and one for track clicks.
 */
package defpackage

class TrackListAdapter(onShuffleAllClick: JsonProvider<*>, trackClickListener: TrackViewHolder.TrackClickListener) : BaseListAdapter<ListItem>(asDiffCallback(TrackListDiff)) {

    init {
        delegatesManager.addDelegate(ClickableComponent(onShuffleAllClick))
        delegatesManager.addDelegate(MsTypeAdapterFactory())
        delegatesManager.addDelegate(ClickableItemAdapter(trackClickListener))
    }
}
