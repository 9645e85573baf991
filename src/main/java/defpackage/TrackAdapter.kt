/*
 * Shows TrackItem rows in a RecyclerView and forwards taps to a Callback. The adapter accepts only
 * TrackItem entries and turns a non-empty bind payload into an animated add-button rotation. Each
 * holder sets its click and touch listeners once at creation and reuses them across binds.
 */
package defpackage

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class TrackAdapter(
    private val callback: Callback
) : BaseListAdapter<TrackItem, TrackAdapter.ViewHolder>() {

    override fun accepts(item: ListItem): Boolean {
        return item is TrackItem
    }

    /**
     * A non-empty payload marks a partial update, so the rotation animates; a full bind snaps it
     * into place.
     */
    override fun onBindItem(item: TrackItem, viewHolder: ViewHolder, payload: List<Any?>) {
        viewHolder.bind(item, payload.isNotEmpty())
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = TrackItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        return ViewHolder(binding, callback)
    }

    @SuppressLint("ClickableViewAccessibility")
    class ViewHolder(private val binding: TrackItemBinding, private val callback: Callback) :
        ItemViewHolder<TrackItem>(binding.root) {
        /**
         * Loaded once per holder.
         */
        private val addedDrawable: Drawable? = DrawableUtils.getDrawable(binding.root.context, R.drawable.ic_track_shared)

        init {
            // item is read at click time, so the callback gets the item last bound.
            binding.btnTrackAdd.onClick { callback.onAddClick(item) }
            // Only ACTION_DOWN is consumed and reported with this holder; other events return
            // false.
            binding.container.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    callback.onTouchDown(this)

                    true
                } else false
            }
        }

        fun bind(item: TrackItem, addButtonAnimatedState: Boolean) {
            super.bind(item)

            binding.textTrackTitle.setEnabled(item.isAdded())
            binding.textTrackOwner.setEnabled(item.isAdded())
            // Items not added are dimmed: isAdded false gives alpha 0.25.
            binding.imageTrackCover.setAlpha(if(item.isAdded()) 1f else .25f)
            binding.textTrackTitle.bindText(item.title())
            binding.textTrackOwner.bindSecondaryText(item.owner())

            val drawableEnd = if (item.isShared()) addedDrawable else null
            binding.textTrackTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)

            binding.imageTrackCover.load(item.cover())
            rotateAddButton(item.isAdded(), addButtonAnimatedState)
        }

        /**
         * Adding gives 45 degrees, otherwise 0; animated runs a view animator, else the rotation
         * is set at once.
         */
        fun rotateAddButton(adding: Boolean, animated: Boolean) {
            val rotation = if(adding) 45f else 0f
            val button = binding.btnTrackAdd
            if (animated) {
                button.animate().rotation(rotation).start()
            } else {
                button.rotation = rotation
            }
        }
    }

    interface Callback {
        fun onAddClick(item: TrackItem)
        fun onTouchDown(viewHolder: RecyclerView.ViewHolder)
    }
}
