/*
 * Displays PlaylistBlock items as vertical nested lists and reports item clicks and block binds
 * through a single EventHandler. Each view holder owns a PlaylistListBlockBinder. That binder is
 * attached to the inner RecyclerView and receives the block's items together with any payloads.
 * Clicks inside the list become ItemClicked events tagged with the block's id.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

open class PlaylistBlockAdapter(private val blockClickListener: EventHandler)
    : BindingAdapter<PlaylistBlock, PlaylistBlockAdapter.BlockViewHolder>()
{
    override fun canHandle(item: ListItem): Boolean = item is PlaylistBlock
    override fun createViewHolder(binding: BlockBinding): BlockViewHolder {
        return BlockViewHolder(binding, blockClickListener)
    }

    class BlockViewHolder(binding: BlockBinding, val blockClickListener: EventHandler)
        : CommonItemBlockViewHolder<PlaylistBlock>(binding)
    {
        /**
         * blockId() is read when the click happens, not when this listener is created.
         */
        private val itemListener = object : PlaylistItemModel.ItemListener {
            override fun onItemClick(item: MediaItem) {
                blockClickListener.dispatch(EventHandler.Event.ItemClicked(item, blockId()))
            }
        }

        /**
         * Created once for each holder and reused across binds.
         */
        private val listBinder = PlaylistListBlockBinder(binding.root.context, OrientationAdapter.Orientation.VERTICAL, itemListener)

        override fun onAttached(recyclerView: RecyclerView) {
            listBinder.attach(recyclerView)
        }
        override fun bindWithPayloads(recyclerView: RecyclerView, block: PlaylistBlock, payload: List<Any>) {
            listBinder.bind(recyclerView, block.items, payload)
        }
        /**
         * This override only dispatches BlockBound; item rows reach the list binder in
         * bindWithPayloads.
         */
        override fun bind(block: PlaylistBlock) {
            blockClickListener.dispatch(EventHandler.Event.BlockBound(block))
        }
    }
}
