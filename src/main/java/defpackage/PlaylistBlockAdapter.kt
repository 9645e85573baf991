/*
 * Shows a block with a title and a horizontal list of playlist cards. Card clicks and menu clicks
 * go to OnBlockClickListener together with the block the holder currently shows.
 * onCreateViewHolder inflates the layout and configures the nested RecyclerView once for each
 * holder. Later binds only replace the title and the nested adapter's items.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PlaylistBlockAdapter(
    private val clickListener: OnBlockClickListener
) : BaseListItemDelegate<VibeBlockUi, PlaylistBlockAdapter.ViewHolder>() {

    interface OnBlockClickListener {
        fun onPlaylistClick(blockUi: VibeBlockUi, playlistUi: ItemCard)
        fun onPlaylistMenuClick(blockUi: VibeBlockUi, playlistUi: ItemCard)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = VibeBlockBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        val viewHolder = ViewHolder(binding, clickListener)
        val recyclerView = binding.listVibeBlockPlaylists
        // Setup runs here, once per holder, because each call adds the decorations again and would
        // repeat them if done on every bind.
        viewHolder.setUpRecyclerView(recyclerView)
        return viewHolder
    }

    /**
     * This delegate only accepts VibeBlockUi items.
     */
    override fun isForViewType(item: ListItem) = item is VibeBlockUi

    /**
     * Payloads are ignored, so every bind rewrites the title and replaces the whole playlist list.
     */
    override fun onBindViewHolder(item: VibeBlockUi, viewHolder: ViewHolder, payload: List<Any?>) =
        viewHolder.bind(
            item
        )

    class ViewHolder(
        private val binding: VibeBlockBinding,
        private val clickListener: OnBlockClickListener
    ) : ItemViewHolder<VibeBlockUi>(binding.root) {

        private val resources = binding.root.resources
        private val spaceDecoration = SpaceItemDecoration(
            resources.getDimension(R_IdResources.dimen.vibe_block_item_spacing).toInt(),
            resources.getDimension(R_IdResources.dimen.vibe_block_edge_spacing).toInt()
        )
        private val spacing =
            DimensionUtils.getFloatDimension(resources, ShareIcons.dimen.list_item_spacing)
        // Reuses the space decoration's edge and item spacing, together with the shared list item
        // spacing.
        private val scrollDecoration = ScrollDecoration(
            spaceDecoration.edgeSpacing,
            spacing,
            spaceDecoration.itemSpacing
        )

        // currentItem() is read when the click happens, so the listener reports whichever block
        // the recycled holder shows at that moment.
        private val playlistClickListener =
            object : VibePlaylistAdapter.PlaylistClickListener {
                override fun onClick(playlist: ItemCard) {
                    clickListener.onPlaylistClick(this@ViewHolder.currentItem(), playlist)
                }

                override fun onMenuClick(playlist: ItemCard) {
                    clickListener.onPlaylistMenuClick(this@ViewHolder.currentItem(), playlist)
                }
            }

        private val playlistAdapter =
            CommonAsyncDelegateAdapter(
                listOf(VibePlaylistAdapter(playlistClickListener))
            )

        fun bind(item: VibeBlockUi) {
            super.bindItem(item)
            binding.textVibeBlockTitle.bindText(item.title)
            playlistAdapter.setItems(item.playlists)
        }

        fun setUpRecyclerView(recyclerView: RecyclerView) {
            recyclerView.apply {
                adapter = playlistAdapter
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The horizontal list takes no part in the parent's nested scrolling.
                isNestedScrollingEnabled = false
                applyDefaultStyle(this)
                addItemDecoration(scrollDecoration)
                addItemDecoration(spaceDecoration)
                scrollDecoration.attachToRecyclerView(this)
            }
        }
    }
}
