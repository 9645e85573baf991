/*
 * Horizontal pager adapter for the banners inside one banner block, built on
 * InfiniteViewPagerAdapter. onCreateViewHolder inflates ItemBannerBinding and hands each holder
 * the click lambda from the constructor. onBindViewHolder takes the banner at the given position
 * from items, and bindBanner then fills in the three texts, rounds the container and loads the
 * image with Glide. A tap comes back through ClickableViewHolder.onItemClick, which passes the
 * banner to the lambda.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galnorix.vmp.common.ui.components.view_pager.InfiniteViewPagerAdapter
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.setCornerRadius
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemBannerBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockBannerUi

/**
 * bannerClickListener receives only the tapped banner. The enclosing block adds its own context
 * before passing the click on.
 */
class BannerAdapterDelegate(private val bannerClickListener: (ItemBannerBlockBannerUi) -> Unit) :
    InfiniteViewPagerAdapter<ItemBannerBlockBannerUi, BannerAdapterDelegate.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemBannerBinding,
        private val bannerClickListener: (ItemBannerBlockBannerUi) -> Unit
    ) : ClickableViewHolder<ItemBannerBlockBannerUi>(binding.root) {

        /**
         * Runs on every rebind, so every view it touches is overwritten and nothing from the
         * previously bound banner remains.
         */
        fun bindBanner(item: ItemBannerBlockBannerUi) {
            // Stored on the base ClickableViewHolder before the views are filled, so a later click
            // refers to this banner.
            currentItem = item

            binding.apply {
                primaryText.setTextResource(item.title)
                secondaryText.setTextResource(item.subTitle)
                ternaryText.setTextResource(item.description)

                // The 16 dp radius is converted to pixels with the current resources on each bind,
                // so it follows the display density.
                bannerContainer.setCornerRadius(binding.root.resources.dpToPx(16))

                // Placeholder and error drawables are applied to this banner request only
                Glide.with(itemView.context)
                    .load(item.image)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                    )
                    .into(bannerImage)
            }
        }

        /**
         * Forwards the clicked banner unchanged, with no filtering.
         */
        override fun onItemClick(view: View, item: ItemBannerBlockBannerUi) {
            bannerClickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the pager adds the view itself.
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, bannerClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is used directly as an index into items.
        val item = items[position]
        holder.bindBanner(item)
    }
}
