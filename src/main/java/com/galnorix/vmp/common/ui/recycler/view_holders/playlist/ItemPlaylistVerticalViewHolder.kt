/*
 * Binds a vertical playlist item into whichever layout the wrapper holds and reports taps to a
 * ClickListener. bind switches on the wrapper subtype and calls bindVertical or bindHorizontal.
 * Both route through bindCommon with the same id-to-role mapping, and only the vertical path also
 * rounds the container corners. The context and cover loader are taken once from the root view and
 * shared by both paths.
 */
package com.galnorix.vmp.common.ui.recycler.view_holders.playlist

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.databinding.ItemPlaylistHorizontalBinding
import com.galnorix.vmp.common.ui.databinding.ItemPlaylistVecticalBinding
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.TrackCoverLoader
import com.galnorix.vmp.common.ui.utils.getDrawableCompat
import com.galnorix.vmp.common.ui.utils.setCornerRadiusRes
import com.galnorix.vmp.common.ui.utils.setTextOrHide

class ItemPlaylistVerticalViewHolder(
    val bindingWrapper: ItemPlaylistBindingWrapper,
    val clickListener: ClickListener,
) : ClickableViewHolder<ItemPlaylistUi.Vertical>(bindingWrapper.binding.root) {

    val context = bindingWrapper.binding.root.context

    val trackCoverLoader: TrackCoverLoader = TrackCoverLoader(
        placeholderDrawable = context.getDrawableCompat(R.drawable.placeholder_playlist)
    )

    override fun bind(item: ItemPlaylistUi.Vertical) {
        super.bind(item)
        // The when covers both sealed subtypes and smart-casts the wrapper, so any new subtype
        // needs its own branch here.
        when (bindingWrapper) {
            is ItemPlaylistBindingWrapper.Vertical -> bindVertical(item, bindingWrapper.binding)
            is ItemPlaylistBindingWrapper.Horizontal -> bindHorizontal(
                item,
                bindingWrapper.binding,
            )
        }
    }

    /**
     * Shared by both layouts. Each caller maps its own view ids onto these roles; for example, the
     * horizontal owner text goes to subtitle.
     */
    fun bindCommon(
        item: ItemPlaylistUi.Vertical,
        titleView: TextView,
        ownerView: TextView,
        yearView: TextView,
        labelNewView: View,
        explicitView: View,
        coverView: AppCompatImageView,
    ) {
        // Title and owner are text resources, resolved against the holder's context on each bind.
        titleView.text = item.title.resolve(context)
        ownerView.text = item.ownerName.resolve(context)
        yearView.setTextOrHide(item.year)
        // Both flags set visibility on every bind, so a recycled row never keeps the badges of its
        // previous item.
        labelNewView.isVisible = item.isNew
        explicitView.isVisible = item.isExplicit
        trackCoverLoader.loadTrackCoverUrl(item.cover, coverView)
    }

    fun bindHorizontal(item: ItemPlaylistUi.Vertical, binding: ItemPlaylistHorizontalBinding) {
        // The year goes to the duration view, the new badge to count and the explicit mark to
        // image.
        bindCommon(
            item = item,
            ownerView = binding.subtitle,
            titleView = binding.title,
            explicitView = binding.image,
            yearView = binding.duration,
            labelNewView = binding.count,
            coverView = binding.cover,
        )
    }

    fun bindVertical(item: ItemPlaylistUi.Vertical, binding: ItemPlaylistVecticalBinding) {
        bindCommon(
            item = item,
            ownerView = binding.subtitle,
            titleView = binding.title,
            explicitView = binding.image,
            yearView = binding.duration,
            labelNewView = binding.count,
            coverView = binding.cover,
        )
        // Only this layout rounds its container to cover_corner_radius; the horizontal path leaves
        // the container unchanged.
        binding.container.setCornerRadiusRes(R.dimen.cover_corner_radius)
    }

    override fun onItemClick(view: View, item: ItemPlaylistUi.Vertical) {
        clickListener.onPlaylistClick(item)
    }

    interface ClickListener {
        /**
         * Takes the base ItemPlaylistUi type, though this holder only ever passes its Vertical
         * items.
         */
        fun onPlaylistClick(item: ItemPlaylistUi)
    }
}
