package defpackage

/**
 * Adapter for the track list: a block item, a shuffle button, a search bar and the tracks.
 */
class TrackListAdapter2(
    blockOnClick: bd6,
    shuffleAllClick: JsonProvider,
    searchQueryChangeListener: bd6,
    trackClickListener: TrackViewHolder.ClickListener,
    trackMoveHandler: TrackViewHolder.MoveHandler
) : BaseListAdapter<ListItem>(ItemDiffCallback2(fwe.aliped(arrayOf(
  TrackItemDiffCallback, ItemDiffCallback4,
  ItemDiffCallback7
)))) {
  init {
    delegatesManager.run {
      // The block, shuffle and search delegates take fixed view types 0, 1 and 2; the track and
      // static delegates are added without an explicit type.
      putDelegate(0, BlockAdapter(blockOnClick))
      putDelegate(1, ClickableComponent(shuffleAllClick))
      putDelegate(2, SearchBarAdapter(searchQueryChangeListener))
      addDelegate(ClickableItemAdapter(trackClickListener, trackMoveHandler))
      addDelegate(StaticItemAdapter())
    }
  }


  companion object {
  }
}
