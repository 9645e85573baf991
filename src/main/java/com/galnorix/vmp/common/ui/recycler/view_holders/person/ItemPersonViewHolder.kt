/*
 * Binds a person item into the vertical person row and reports taps to a ClickListener. bind runs
 * the base bind first, then fills the name, passes subtitle to the role view, and loads the cover
 * into the avatar.
 */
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
     * Built once per holder with the person placeholder from the root view's context, then reused
     * on every rebind.
     */
    val trackCoverLoader: TrackCoverLoader = TrackCoverLoader(
        placeholderDrawable = binding.root.context.getDrawableCompat(R.drawable.placeholder_person)
    )

    override fun bind(item: ItemPersonUi) {
        super.bind(item)
        binding.apply {
            nameView.text = item.name
            roleView.setTextOrHide(item.subtitle)
            trackCoverLoader.loadTrackCoverUrl(item.cover, avatar)
        }
    }

    override fun onItemClick(view: View, item: ItemPersonUi) {
        clickListener.onPersonClick(item)
    }

    interface ClickListener {
        fun onPersonClick(person: ItemPersonUi)
    }
}
