/*
 * Shows Yandex native ads as rows of a recycler list. onCreateViewHolder inflates the ad layout
 * into a ViewHolder, whose constructor maps that layout's views onto ad roles once. bind then
 * hands each item's NativeAd that prepared binder, so recycled holders reuse the same mapping.
 */
package com.galnorix.vmp.feature.monetization.ads.api.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.feature.monetization.ads.api.ui.model.ItemYandexNativeFeedAd
import com.galnorix.vmp.feature.monetization.ads.databinding.YandexNativeAdViewBinding
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class YandexNativeFeedAdAdapterDelegate :
    BaseListItemDelegate<ItemYandexNativeFeedAd, YandexNativeFeedAdAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemYandexNativeFeedAd
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = YandexNativeAdViewBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            ),
        )
    }

    override fun bind(
        item: ItemYandexNativeFeedAd,
        viewHolder: ViewHolder,
        payload: List<Any>,
    ) {
        viewHolder.bindAd(item)
    }

    class ViewHolder(
        binding: YandexNativeAdViewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder, at construction, pairing the root nativeAdView with each child
         * view so the SDK knows which view shows which ad asset.
         */
        val adViewBinder: NativeAdViewBinder = NativeAdViewBinder.Builder(binding.nativeAdView)
            .setIconView(binding.content.icon)
            .setFaviconView(binding.content.image)
            .setCallToActionView(binding.content.button)
            .setDomainView(binding.content.domain)
            .setFeedbackView(binding.content.adIcon)
            .setMediaView(binding.content.mediaView)
            .setBodyView(binding.content.body)
            .setSponsoredView(binding.content.sponsoredLabel)
            .setTitleView(binding.content.title)
            .setAgeView(binding.content.ageLabel)
            .build()

        /**
         * Binding a new item to a recycled holder reuses this binder, so the views then show that
         * item's ad.
         */
        fun bindAd(item: ItemYandexNativeFeedAd) {
            item.nativeAd.bindNativeAd(adViewBinder)
        }
    }
}
