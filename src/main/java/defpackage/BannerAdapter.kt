/*
 * Shows BannerItem values as inflated banner rows. The adapter builds one ViewHolder per row and
 * hands it the click callback. Each bind fills the title, subtitle and description views, rounds
 * the cover container and loads the cover image with Glide. A click on a row is passed to the
 * callback given to the adapter.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BannerAdapter(
    val bannerClickListener: (BannerItem) -> Unit,
) : BaseAdapter<BannerItem, BannerAdapter.ViewHolder>() {

    class ViewHolder(
        val binding: ItemBannerBinding,
        val bannerClickListener: (BannerItem) -> Unit,
    ) : ItemViewHolder<BannerItem>(binding.root) {

        fun bindBanner(item: BannerItem) {
            super.bind(item)

            TextBinder.bind(
                textView = binding.textBannerBlockTitle,
                text = item.title,
            )
            TextBinder.bind(
                textView = binding.textBannerBlockSubTitle,
                text = item.subTitle,
            )
            TextBinder.bind(
                textView = binding.textBannerBlockDescription,
                text = item.description,
            )

            binding.containerExploreBannerCover
                .setCornerRadius(binding.root.resources.dpToPx(16))
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.banner_cover_placeholder)
                        .error(R.drawable.banner_cover_placeholder)
                )
                .into(binding.imageBannerCover)
        }

        /**
         * Forwards the clicked row's item to the listener the adapter passed in.
         */
        override fun onItemClick(view: View, item: BannerItem) {
            bannerClickListener(item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindBanner(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passes false for attaching because the list attaches the row itself.
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, bannerClickListener)
    }
}
