package com.galnorix.vmp.common.ui.recycler.view_holders.person

import android.view.View
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.databinding.ItemPersonVerticalBinding
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.TrackCoverLoader
import com.galnorix.vmp.common.ui.utils.getDrawableCompat
import com.galnorix.vmp.common.ui.utils.setTextOrHide

class ItemPersonViewHolder(
    val binding: ItemPersonVerticalBinding,
    val clickListener: ClickListener,
) : ClickableViewHolder<ItemPersonUi>(binding.root) {

    /**
     * Built once per holder, so the placeholder drawable is resolved once and reused across
     * rebinds.
     */
    val trackCoverLoader: TrackCoverLoader = TrackCoverLoader(
        fallbackDrawable = binding.root.context.getDrawableCompat(R.drawable.placeholder_person)
    )

    fun bind(item: ItemPersonUi) {
        super.bindItem(item)
        binding.apply {
            nameView.text = item.name
            textPersonSubtitle.setTextOrHide(item.subtitle)
            trackCoverLoader.loadTrackCover(item.cover, imagePersonPhoto)
        }
    }

    /**
     * Forwards the bound item unchanged to the listener.
     */
    override fun onClick(view: View, item: ItemPersonUi) {
        clickListener.onPersonClick(item)
    }

    interface ClickListener {
        fun onPersonClick(person: ItemPersonUi)
    }
}
