/*
 * List delegate for native ad items. It claims only NativeAdItem entries and inflates a
 * NativeAdBinding for each view holder. Each holder builds one NativeAdViewBinder from its
 * inflated views, then reuses it to bind whatever ad item it is given. Binding ignores payloads,
 * so every bind attaches the full ad again.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class NativeAdAdapter : BaseListItemDelegate<NativeAdItem, NativeAdAdapter.ViewHolder>() {

    override fun isForItem(item: ListItem): Boolean = item is NativeAdItem

    override fun bindViewHolder(
        item: NativeAdItem,
        viewHolder: ViewHolder,
        payload: MutableList<Any?>,
    ) {
        // The payload list is not consulted, so partial updates still rebind the whole ad.
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup) =
        ViewHolder(
            NativeAdBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
        )

    class ViewHolder(binding: NativeAdBinding) : RecyclerView.ViewHolder(binding.root) {

        // Assigned once in init, so bind reuses the same view mapping for every item this holder
        // shows.
        private val nativeAdViewBinder: NativeAdViewBinder

        init {
            with(binding.content) {
                // The builder is given binding.nativeAdContainer as the ad view, while the
                // individual asset views come from binding.content.
                nativeAdViewBinder = NativeAdViewBinder.Builder(binding.nativeAdContainer)
                    .setIconView(icon)
                    .setFaviconView(favicon)
                    .setCallToActionView(callToAction)
                    .setDomainView(domain)
                    .setFeedbackView(feedback)
                    .setMediaView(media)
                    .setPriceView(price)
                    .setSponsoredView(sponsored)
                    .setTitleView(title)
                    .setWarningView(warning)
                    .build()
            }
        }

        fun bind(item: NativeAdItem) {
            // The ad fills the views registered on this holder's binder.
            item.nativeAd().bindNativeAd(nativeAdViewBinder)
        }
    }
}
