/*
 * Shows a catalog block made of a title and a horizontal list of generated playlist cards. Each
 * block holder owns its own inner adapter, backed by GeneratedPlaylistAdapterDelegate, and the
 * outer delegate wires that adapter, a horizontal layout manager and the spacing decorations into
 * the holder's RecyclerView once, when the holder is created. Binding a block sets the title and
 * hands the block's playlists to the inner adapter. Card and play taps from the inner list are
 * passed up together with the block bound to the holder, so the listener learns both the block and
 * the playlist.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.generated

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.decorator.AdaptiveHorizontalSizeItemDecorator
import com.galnorix.vmp.common.ui.recycler.decorator.SpaceItemDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.readFloatResource
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemBlockGeneratedPlaylistsBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistsCatalogBlockUi

class GeneratedPlaylistCatalogBlockAdapterDelegate(
    private val generatedPlaylistBlockClickListener: ClickListener
) : BaseListItemDelegate<ItemGeneratedPlaylistsCatalogBlockUi, GeneratedPlaylistCatalogBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemGeneratedPlaylistsCatalogBlockUi
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemBlockGeneratedPlaylistsBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        val holder = ViewHolder(binding, generatedPlaylistBlockClickListener)
        // Setup runs here, once per holder, rather than in bind, so rebinding a recycled holder
        // keeps the same adapter, layout manager and decorations.
        holder.setupRecyclerView(binding.playlistList)

        return holder
    }

    override fun bind(
        item: ItemGeneratedPlaylistsCatalogBlockUi,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        // Payloads are ignored; every bind resets the title and the inner list.
        viewHolder.bindBlock(item)
    }

    class ViewHolder(
        private val binding: ItemBlockGeneratedPlaylistsBinding,
        private val playlistBlockClickListener: ClickListener,
    ) : ClickableViewHolder<ItemGeneratedPlaylistsCatalogBlockUi>(binding.root) {

        private val resources = binding.root.resources

        private val spaceDecorator = SpaceItemDecorator(
            spaceBetween = resources.getDimension(R.dimen.for__2).toInt(),
            spaceAround = resources.getDimension(R.dimen.new__2).toInt()
        )

        /**
         * The ratio becomes the number of items across at once; a ratio of 0.5 gives 1 / 0.5 = 2
         * items, and 0.8 gives 1.25. The outer padding uses the larger 16 dp value and the gap
         * between items the smaller 12 dp.
         */
        private val adaptiveDecorator = run {
            val maxSizeRatio = resources.readFloatResource(R.dimen.if__2)
            val minPadding = resources.dpToPx(12).toInt()
            val maxPadding = resources.dpToPx(16).toInt()

            AdaptiveHorizontalSizeItemDecorator(
                context = binding.root.context,
                itemsAtTime = 1 / maxSizeRatio,
                spaceAround = maxPadding,
                spaceBetween = minPadding
            )
        }

        /**
         * Inner card taps carry only the playlist, so this bridge adds currentItem, read at tap
         * time, to identify the block the playlist belongs to.
         */
        private val playlistClickListener = object : GeneratedPlaylistAdapterDelegate.ClickListener {

            override fun onPlaylistClick(generatedPlaylistUi: ItemGeneratedPlaylistUi) {
                playlistBlockClickListener.onPlaylistClick(
                    blockUi = currentItem,
                    playlistUi = generatedPlaylistUi
                )
            }

            override fun onPlayClick(generatedPlaylistUi: ItemGeneratedPlaylistUi) {
                playlistBlockClickListener.onPlayClick(
                    blockUi = currentItem,
                    playlistUi = generatedPlaylistUi
                )
            }
        }

        /**
         * Each holder builds its own adapter, so blocks never share an inner item list.
         */
        private val adapter = CommonAsyncDelegateAdapter(
            listOf(GeneratedPlaylistAdapterDelegate(playlistClickListener))
        )

        fun bindBlock(item: ItemGeneratedPlaylistsCatalogBlockUi) {
            super.bind(item)
            binding.primaryText.setTextResource(item.title)
            adapter.items = item.playlists
        }

        fun setupRecyclerView(recyclerView: RecyclerView) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // Nested scrolling is switched off for the horizontal list inside the outer scrolling
            // list.
            recyclerView.isNestedScrollingEnabled = false
            // Existing decorations are cleared first so a repeated setup does not stack duplicate
            // spacing; the adaptive sizing decorator is then added before the space decorator.
            recyclerView.removeAllItemDecorations()
            recyclerView.addItemDecoration(adaptiveDecorator)
            recyclerView.addItemDecoration(spaceDecorator)
        }
    }

    interface ClickListener {
        fun onPlaylistClick(
            blockUi: ItemGeneratedPlaylistsCatalogBlockUi,
            playlistUi: ItemGeneratedPlaylistUi
        )

        fun onPlayClick(
            blockUi: ItemGeneratedPlaylistsCatalogBlockUi,
            playlistUi: ItemGeneratedPlaylistUi
        )
    }
}
