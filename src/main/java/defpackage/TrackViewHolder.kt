/*
 * Shows one MediaItem as a track row in a RecyclerView and passes row taps, long presses,
 * more-button taps and reorder-handle presses to the supplied listeners. The click handlers read
 * the inherited item, which bind hands to setup before filling the views. The cover appears either
 * as artwork or as a position number, and the equalizer overlay is styled to match. Playback state
 * reaches the equalizer at bind time with newState false, and later through onStateChanged with
 * newState true.
 */
package defpackage

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * The reorder handle's touch listener never calls performClick, which this suppresses the lint
 * warning for.
 */
@SuppressLint("ClickableViewAccessibility")
class TrackViewHolder(
    val binding: TrackBinding,
    private val clickListener: ClickListener,
    private val moveItemHandler: DragListener? = null
) : ItemViewHolder<MediaItem>(binding.root), StateListener {

    private val context = binding.root.context

    /**
     * These drawables are loaded once per holder and reused on every bind. The placeholder also
     * goes to the image loader.
     */
    private val playingIcon = ColorCompat.getDrawable(context, ShareIcons.Icon.Playing)
    private val explicitIcon = ColorCompat.getDrawable(context, ShareIcons.Icon.Explicit)
    private val placeholderIcon = ColorCompat.getDrawable(context, ShareIcons.Icon.Placeholder)

    private val equalizer = EqualizerController(binding.equalizerViewTrack)
    private val imageLoader = ImageLoader(placeholderIcon)

    init {
        binding.root.setOnClickListener {
            clickListener.onTrackClick(item)
        }

        binding.btnTrackMore.setOnClickListener {
            clickListener.onMoreClick(item)
        }

        binding.root.setOnLongClickListener {
            clickListener.onTrackLongClick(item)
            // Returning true consumes the long press, so the plain click listener does not fire
            // after it.
            true
        }

        // Pressing the reorder handle starts a drag of this row
        binding.btnTrackReorder.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Only ACTION_DOWN is consumed. Every other action returns false and is left
                // unhandled by this listener.
                MotionEvent.ACTION_DOWN -> {
                    moveItemHandler?.onDragStart(this, item)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * This is a live change of state, unlike the value replayed from the item in bind.
     */
    override fun onStateChanged(state: PlayerControl.State) {
        updateEqualizer(state, newState = true)
    }

    fun bind(item: MediaItem) {
        super.setup(item)

        bindTitles(item)
        bindCover(item.cover, item.isLocked)

        bindChartInfo(item)
        bindReorderButton(item.showReorder)
        bindSelection(item.isSelected)

        // GONE rather than INVISIBLE, so a hidden icon takes no room in the row.
        binding.imageTrackCacheIcon.visibility = if (item.showCacheIcon) View.VISIBLE else View.GONE
        binding.imageAlbumFocus.visibility = if (item.showAlbumFocus) View.VISIBLE else View.GONE

        // Passes newState false because this state comes from the item's data and is not a fresh
        // change.
        updateEqualizer(item.state, newState = false)
    }

    override fun onItemClick(view: View, item: MediaItem) {
        clickListener.onTrackClick(item)
    }

    /**
     * The when is exhaustive with no else branch, so a new PlayerControl.State value must be
     * mapped here before the code compiles.
     */
    private fun PlayerControl.State.toEqualizerMode(): EqualizerController.Mode {
        return when (this) {
            PlayerControl.State.PLAY -> EqualizerController.Mode.PLAY
            PlayerControl.State.PAUSE -> EqualizerController.Mode.PAUSE
            PlayerControl.State.STOP -> EqualizerController.Mode.STOP
        }
    }

    private fun updateEqualizer(currentTrackState: PlayerControl.State, newState: Boolean) {
        equalizer.setMode(currentTrackState.toEqualizerMode(), newState)
    }

    private fun bindChartInfo(item: MediaItem) {
        val layout = binding.layoutChartInfo
        layout.setChartInfo(item.chartInfo) { chartInfo ->
            binding.textChartTitle.text = chartInfo.title

            binding.imageChartIcon.apply {
                setImageResource(chartInfo.iconRes)
                imageTintList = ColorStateList.valueOf(chartInfo.color.resolve(this@TrackViewHolder.context))
            }
        }
    }

    /**
     * The disabled flag comes from isLocked and only dims the artwork branch.
     */
    private fun bindCover(cover: MediaItem.Cover, disabled: Boolean) {
        when (cover) {
            is MediaItem.Cover.Image -> {
                // Over artwork, the equalizer gets the playing icon as its background and white
                // bars.
                binding.equalizerViewTrack.background = playingIcon
                binding.equalizerViewTrack.setBarColor(Color.WHITE)

                binding.textTrackPosition.isVisible = false
                binding.imageTrackCover.isVisible = true
                // For example, a locked track's cover is drawn at 30% opacity.
                binding.imageTrackCover.alpha = if (disabled) 0.3f else 1f
                imageLoader.load(cover.url, binding.imageTrackCover)
            }

            is MediaItem.Cover.Index -> {
                // Over a plain number, the background is cleared and the bars take the themed
                // color.
                binding.equalizerViewTrack.background = null
                binding.equalizerViewTrack.setBarColor(
                    binding.equalizerViewTrack
                        .resolveColor(ShareIcons.Equalizer.BarColor)
                )

                binding.imageTrackCover.isVisible = false
                binding.textTrackPosition.isVisible = true
                binding.textTrackPosition.text = cover.number.toString()
            }
        }
    }

    /**
     * isInvisible keeps the more button's space while the handle shows, so the row layout does not
     * shift.
     */
    private fun bindReorderButton(showReorderButton: Boolean) {
        if (showReorderButton) {
            binding.btnTrackReorder.isVisible = true
            binding.btnTrackMore.isInvisible = true
        } else {
            binding.btnTrackReorder.isVisible = false
            binding.btnTrackMore.isVisible = true
        }
    }

    private fun bindSelection(isSelected: Boolean) {
        binding.root.apply {
            // Every bind sets the background, so a recycled row never keeps an earlier selection
            // color.
            val color = if (isSelected) {
                ColorCompat.getColor(context, ShareIcons.Row.Selected)
            } else {
                Color.TRANSPARENT
            }

            setBackgroundColor(color)
        }
    }

    private fun bindTitles(item: MediaItem) {
        binding.textTrackTitle.isEnabled = !item.isLocked
        binding.textTrackArtist.isEnabled = !item.isLocked

        binding.textTrackTitle.text = item.title.resolve(context)
        // The explicit icon goes in the end slot. Passing null clears it when a recycled row binds
        // a clean track.
        binding.textTrackTitle.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (item.isExplicit) explicitIcon else null, null
        )
        // For example, artist "Band" and a duration that prints as 3:45 give "Band • 3:45".
        binding.textTrackArtist.text = String.format(
            Locale.getDefault(), "%1\$s • %2\$s",
            item.artist.resolve(context),
            item.duration,
        )
    }

    /**
     * A row tap and onItemClick both lead to onTrackClick.
     */
    interface ClickListener {
        fun onTrackClick(track: MediaItem)

        fun onTrackLongClick(track: MediaItem)

        fun onMoreClick(track: MediaItem)
    }

    interface DragListener {
        /**
         * Receives this holder along with the item, so the listener can start the drag on the
         * right row.
         */
        fun onDragStart(viewHolder: RecyclerView.ViewHolder, item: MediaItem)
    }

    companion object
}
