/*
 * Delegate that shows a banner block as a horizontal ViewPager2 carousel inside the catalog list.
 * Each holder owns one BannerAdapterDelegate, and bindBlock refills it with the block's banners
 * and attaches it to the pager. One NestedViewPagerStateRecoverImpl is shared by all holders. It
 * is attached when a holder is created and restored after each bind, keyed by the block's itemId,
 * so the page a user had scrolled to comes back when the block scrolls back into view.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.utils.state.NestedViewPagerStateRecoverImpl
import com.galnorix.vmp.common.ui.recycler.utils.state.RecyclerViewStateRecover
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemBlockBannerBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockUi

/**
 * The block-level listener receives both the block and the banner, so callers know which carousel
 * a banner came from.
 */
class BannerBlockAdapterDelegate(private val bannerClickListener: BannerBlockClickListener) :
    BaseListItemDelegate<ItemBannerBlockUi, BannerBlockAdapterDelegate.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemBlockBannerBinding,
        bannerClickListener: BannerBlockClickListener
    ) : RecyclerView.ViewHolder(binding.root), RecyclerViewStateRecover.ViewHolder.NestedViewPager {

        /**
         * The state recover key. It reads currentItem, so it is valid only after bindBlock, and
         * blocks with equal itemId share saved pager state.
         */
        override val key: String
            get() = currentItem.itemId

        /**
         * The page shown when no saved position exists for this key.
         */
        override val defaultPosition: Int
            get() = 1

        override val viewPager2: ViewPager2
            get() = binding.viewPager.viewPager

        /**
         * lateinit: reading key or clicking before the first bindBlock throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var currentItem: ItemBannerBlockUi

        /**
         * One pager adapter per holder, reused across binds. The lambda reads currentItem when a
         * click happens, so after a rebind clicks report the new block.
         */
        private val bannerAdapter = BannerAdapterDelegate { banner ->
            bannerClickListener.onBannerClick(currentItem, banner)
        }

        /**
         * The pager is set up once per holder. Keeping 3 pages off screen and turning off child
         * and padding clipping lets neighbouring banners stay drawn at the edges. The page
         * transformer adds a 16 dp gap between pages, and turning off nested scrolling keeps the
         * pager out of the outer list's nested scrolling.
         */
        init {
            binding.viewPager.apply {
                viewPager.offscreenPageLimit = 3
                viewPager.clipToPadding = false
                viewPager.clipChildren = false
                viewPager.setPageTransformer(MarginPageTransformer(resources.dpToPx(16).toInt()))
                setNestedScrollingEnabled(false)
                // Disable the overscroll effect of the pager's inner RecyclerView
                (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode =
                    View.OVER_SCROLL_NEVER
            }
        }

        /**
         * currentItem is set first so key and clicks see the new block. The items are replaced
         * before the adapter is set again on the pager, so the pager picks up the new list on each
         * bind.
         */
        fun bindBlock(item: ItemBannerBlockUi) {
            currentItem = item
            bannerAdapter.setItems(item.bannerList)
            binding.viewPager.setAdapter(bannerAdapter)
        }
    }

    /**
     * A single instance for the whole delegate, so positions saved by one holder can be restored
     * into another holder bound to the same key.
     */
    private val stateRecover = NestedViewPagerStateRecoverImpl()

    override fun bind(item: ItemBannerBlockUi, viewHolder: ViewHolder, payload: List<Any>) {
        // Binding must come before restore, because restore reads key, which depends on
        // currentItem.
        viewHolder.bindBlock(item)
        stateRecover.restore(viewHolder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding =
            ItemBlockBannerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        val holder = ViewHolder(binding, bannerClickListener)

        // Attached once per holder at creation, not on each bind.
        stateRecover.attach(holder)

        return holder
    }

    /**
     * Selected only for ItemBannerBlockUi. The adapter lets the first delegate that accepts an
     * item handle it, so a second delegate accepting this type could conflict.
     */
    override fun isForItem(item: BaseListItem): Boolean = item is ItemBannerBlockUi
}
