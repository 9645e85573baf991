/*
 * Renders a track-list block as one row of a binding-based list, with a nested list of tracks
 * inside it. The adapter accepts only ItemCommonTrackListBlock items and hands every view holder
 * the same TrackListBlock listener. Each holder binds its tracks through a TrackListBlockBinder
 * over a TrackBlockDelegate, attaching it when the view reaches a window. Track clicks, long
 * clicks and menu clicks become separate TrackListBlock.Click events tagged with the holder's
 * position.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

class TrackBlockAdapter(
    private val blockClickListener: TrackListBlock
) : BindingAdapter<ItemCommonTrackListBlock, TrackBlockAdapter.ViewHolder?>() {

    override fun isForViewType(item: Item2): Boolean {
        return item is ItemCommonTrackListBlock
    }

    override fun createViewHolder(binding: TrackBlockBinding): ViewHolder {
        return ViewHolder(binding, blockClickListener)
    }

    class ViewHolder(
        binding: TrackBlockBinding,
        private val blockClickListener: TrackListBlock
    ) : CommonItemBlockViewHolder<ItemCommonTrackListBlock>(binding) {

        /**
         * Keeps a reference to this holder, so each click reads the position when it happens and
         * not when the holder was built.
         */
        private val listener: TrackListener = TrackListener(this)

        private val trackListBinder = TrackListBlockBinder(TrackBlockDelegate(listener))

        override fun onViewAttachedToWindow(recyclerView: androidx.recyclerview.widget.RecyclerView) {
            trackListBinder.attach(recyclerView)
        }

        override fun bind(
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            item: ItemCommonTrackListBlock,
            payloads: List<Any?>
        ) {
            trackListBinder.bind(recyclerView, item.blockData, payloads)
        }

        /**
         * Sends an Event for the whole block each time onBind runs for it, separate from any click
         * on a single track.
         */
        override fun onBind(commonItemBlock: ItemCommonTrackListBlock) {
            blockClickListener.click(TrackListBlock.Event(commonItemBlock))
        }

        private class TrackListener(
            private val holder: ViewHolder
        ) : TrackViewHolder.Listener {

            override fun onTrackClick(track: TrackItem) {
                holder.blockClickListener.click(TrackListBlock.Click.Track(track, holder.getPosition()))
            }

            override fun onTrackLongClick(track: TrackItem) {
                holder.blockClickListener.click(TrackListBlock.Click.Menu(track, holder.getPosition()))
            }

            override fun onTrackMenuClick(track: TrackItem) {
                holder.blockClickListener.click(TrackListBlock.Click.Options(track, holder.getPosition()))
            }
        }
    }
}

class TrackBlockDelegate(listener: TrackViewHolder.Listener) : BaseDelegateAdapter<TrackItem>(listener) {
    override fun isForViewType(item: Item2): Boolean {
        return item is TrackItem
    }
}
