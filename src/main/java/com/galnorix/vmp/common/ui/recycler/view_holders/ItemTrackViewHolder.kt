/*
 * Binds one track row: title and owner-duration text, a cover image or position number, optional
 * chart info, reorder handle, selection tint, download and favorite views, and an equalizer for
 * play state. bindItem stores the item first, and the click, long-click, play-button and
 * handle-touch listeners set in init read that stored item later. setPlayedState changes only the
 * equalizer, with animation, for a row that is already bound, while bindItem sets it without
 * animation. Taps go to ClickListener and touches on the handle go to the optional
 * MoveItemHandler.
 */
package com.galnorix.vmp.common.ui.recycler.view_holders

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.databinding.ItemTrackBinding
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.utils.ListItemEqualizerManager
import com.galnorix.vmp.common.ui.utils.TrackCoverLoader
import com.galnorix.vmp.common.ui.utils.bindNullableValue
import com.galnorix.vmp.common.ui.utils.getColorCompat
import com.galnorix.vmp.common.ui.utils.getDrawableCompat
import java.util.Locale

/**
 * Silences the lint check for the thumbnail touch listener, which consumes ACTION_DOWN without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class ItemTrackViewHolder(
    internal val binding: ItemTrackBinding,
    private val clickListener: ClickListener,
    private val moveItemHandler: MoveItemHandler? = null
) : ClickableViewHolder<ItemTrackUi>(binding.root), PlayedItemViewHolder {

    private val context: Context = binding.root.context

    private val defaultBackground = context.getDrawableCompat(R.drawable.track_item_default_background)
    private val badgeDrawable = context.getDrawableCompat(R.drawable.track_item_badge)
    private val placeholderDrawable = context.getDrawableCompat(R.drawable.track_cover_placeholder)

    private var equalizerManager = ListItemEqualizerManager(binding.equalizer)
    private val trackCoverLoader = TrackCoverLoader(placeholderDrawable)

    /**
     * Used for playback changes on a bound row, so the equalizer animates; bindItem passes false
     * instead.
     */
    override fun setPlayedState(state: PlayedItem.State) = updateEqualizer(state, true)

    init {
        // binding.root is the itemView, so this replaces the listener set in ClickableViewHolder's
        // init and taps skip its NO_POSITION check.
        binding.root.setOnClickListener { clickListener.onTrackClick(currentItem) }
        binding.playButton.setOnClickListener { clickListener.onMoreClick(currentItem) }
        binding.root.setOnLongClickListener {
            clickListener.onTrackLongClick(currentItem)
            // Returning true consumes the long press, so no click follows it.
            true
        }

        // Touching the reorder handle starts moving the item
        binding.thumbnail.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // ACTION_DOWN is consumed even when moveItemHandler is null; every other event
                // returns false.
                moveItemHandler?.onMoveItem(this, currentItem)
                true
            } else {
                false
            }
        }
    }

    override fun onItemClick(view: View, item: ItemTrackUi) {
        clickListener.onTrackClick(item)
    }

    fun bindItem(item: ItemTrackUi) {
        // Stores currentItem before anything else, because every listener set in init reads it.
        super.bind(item)
        bindTexts(item)
        bindCover(item.cover, item.isDisabled)
        bindChartInfoList(item)

        setReorderButtonVisible(item.showMoveIcon)
        setSelectedBackground(item.isSelected)

        binding.downloadButton.isVisible = item.isLocal
        binding.favorite.isVisible = item.isFocusInAlbum

        updateEqualizer(item.state, false)
    }

    private fun bindChartInfoList(item: ItemTrackUi) = binding.infoContainer.bindNullableValue(item.chartInfo, ::bindChartInfo)

    private fun bindChartInfo(chartInfo: ItemTrackUi.ChartInfoUi) {
        binding.title.text = chartInfo.positionText
        binding.moreButton.setImageResource(chartInfo.icon)
        // The chart colour is resolved against the context and applied as a single tint for all
        // states.
        binding.moreButton.imageTintList = ColorStateList.valueOf(chartInfo.color.resolve(context))
    }

    private fun updateEqualizer(state: PlayedItem.State, newState: Boolean) =
        equalizerManager.setTrackState(state = state.toTrackState(), animate = newState)

    private fun PlayedItem.State.toTrackState() = when (this) {
        PlayedItem.State.PLAY -> ListItemEqualizerManager.TrackState.PLAY
        PlayedItem.State.PAUSE -> ListItemEqualizerManager.TrackState.PAUSE
        PlayedItem.State.STOP -> ListItemEqualizerManager.TrackState.STOP
    }

    /**
     * An Image cover shows the loaded picture with white equalizer bars over the default
     * background, at 0.3 alpha when the track is disabled. A Position cover hides the image and
     * shows the number in the duration view, so position 3 displays "3", with bars in
     * itemPositionColor and no background.
     */
    private fun bindCover(cover: ItemTrackUi.Cover, isDisabled: Boolean) {
        when (cover) {
            is ItemTrackUi.Cover.Image -> {
                binding.equalizer.background = defaultBackground
                binding.equalizer.setBarColor(Color.WHITE)

                binding.duration.isVisible = false

                binding.cover.isVisible = true
                binding.cover.alpha = if (isDisabled) 0.3f else 1.0f

                trackCoverLoader.loadTrackCoverUrl(cover.url, binding.cover)
            }
            is ItemTrackUi.Cover.Position -> {
                binding.equalizer.background = null
                binding.equalizer.setBarColor(MaterialColors.getColor(binding.equalizer, R.attr.itemPositionColor))

                binding.cover.isVisible = false

                binding.duration.isVisible = true
                binding.duration.text = cover.position.toString()
            }
        }
    }

    private fun setReorderButtonVisible(showReorderButton: Boolean) {
        if (showReorderButton) {
            binding.thumbnail.isVisible = true
            // Made invisible rather than gone, so the play button keeps its layout space while the
            // handle shows.
            binding.playButton.isInvisible = true
        } else {
            binding.thumbnail.isVisible = false
            binding.playButton.isVisible = true
        }
    }

    private fun setSelectedBackground(isSelected: Boolean) {
        // Unselected rows get a transparent background, so a colour from an earlier selected bind
        // does not remain.
        val background = if (isSelected) binding.root.context.getColorCompat(R.color.track_item_selected) else Color.TRANSPARENT
        binding.root.setBackgroundColor(background)
    }

    private fun bindTexts(item: ItemTrackUi) {
        val enabled = !item.isDisabled
        binding.index.isEnabled = enabled
        binding.artist.isEnabled = enabled

        binding.index.text = item.title.resolve(context)
        // The badge sits at the end of the title only for explicit items; takeIf yields null
        // otherwise and clears it.
        binding.index.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeDrawable.takeIf { item.isExplicit }, null)
        // With owner "Band" and duration "3:45" this yields "Band • 3:45".
        binding.artist.text = String.format(Locale.getDefault(), "%1\$s • %2\$s", item.ownerName.resolve(context), item.duration)
    }

    companion object

    interface ClickListener {
        fun onTrackClick(track: ItemTrackUi)
        fun onMoreClick(track: ItemTrackUi)
        fun onTrackLongClick(track: ItemTrackUi)
    }

    /**
     * Declared as a fun interface so a lambda can be passed as the handler.
     */
    fun interface MoveItemHandler {
        fun onMoveItem(viewHolder: RecyclerView.ViewHolder, item: ItemTrackUi)
    }
}
