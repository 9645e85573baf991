/*
 * Shows a BannerSet list item as a paged banner carousel inside a delegated RecyclerView list. The
 * delegate accepts only BannerSet items and creates one BannerViewHolder per row. It gives each
 * holder to a single ViewHolderBinder twice: through attach when the holder is created and through
 * bind after every rebind.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

class BannerAdapterDelegate(val bannerClickListener: BannerClickListener) : BaseListItemDelegate<BannerSet, BannerAdapterDelegate.BannerViewHolder>() {

	private val binder: ViewHolderBinder = ViewHolderBinder()

	override fun isForItem(listItem: ListItem): Boolean {
		return listItem is BannerSet
	}

	override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
		val binding = BannerViewBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		val viewHolder = BannerViewHolder(binding, bannerClickListener)
		binder.attach(viewHolder)
		return viewHolder
	}

	/**
	 * Payloads are ignored, so every bind replaces the banner list and sets the adapter again.
	 * bindItem runs first so that currentItem, which carouselId and the click handler read, is set
	 * before the binder gets the holder.
	 */
	override fun onBindViewHolder(item: BannerSet, viewHolder: BannerViewHolder, payloads: MutableList<Any?>) {
		viewHolder.bindItem(item)
		binder.bind(viewHolder)
	}

	class BannerViewHolder(private val binding: BannerViewBinding, bannerClickListener: BannerClickListener) : RecyclerView.ViewHolder(binding.root), ViewHolderCallbacks.Holder.Carousel {

		private val adapter: BannerAdapter

		lateinit var currentItem: BannerSet

		init {
			// The lambda reads currentItem when a banner is tapped, so a recycled holder reports
			// the set it was bound to most recently.
			val onClick: (BannerItem) -> Unit = { bannerClickListener.onBannerClick(currentItem, it) }
			adapter = BannerAdapter(onClick)
			binding.carousel.viewPager.apply {
				// With clipping turned off below, pages kept on either side stay drawn past the
				// padding.
				offscreenPageLimit = 3
				clipToPadding = false
				clipChildren = false
				setPageTransformer(
					MarginPageTransformer(
						dpToPx(
							binding.carousel.resources,
							8 * 2
						)
					)
				)
			}
			binding.carousel.isNestedScrollingEnabled = false
			// The pager's first child is expected to be its inner RecyclerView; the safe cast
			// leaves overscroll unchanged if it is not.
			val recycler = binding.carousel.viewPager.getChildAt(0) as? RecyclerView
			recycler?.overScrollMode = View.OVER_SCROLL_NEVER
		}

		override fun visibleItemCount(): Int {
			return 1
		}

		override fun carouselView(): ViewPager2 {
			return binding.carousel.viewPager
		}

		/**
		 * This throws if called before bindItem, because currentItem is lateinit.
		 */
		override fun carouselId(): String {
			return currentItem.bannerId()
		}

		fun bindItem(item: BannerSet) {
			currentItem = item
			adapter.setItems(item.bannerList)
			binding.carousel.setAdapter(adapter)
		}
	}
}
