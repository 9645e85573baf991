/*
 * Turns TrackItem entries into list rows showing title, owner, cover, an add-state icon and a
 * play-state icon, and passes play and add taps to one shared click listener. createViewHolder
 * builds each row with its click handlers set once, and bind then records the current item so
 * those handlers act on whatever item a recycled row now shows.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TrackAdapter2(private val clickListener: TrackClickListener) :
    BaseListAdapter<TrackItem, TrackAdapter2.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemTrackBinding,
        private val clickListener: TrackClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click handlers read this when tapped, so a reused row reports its latest item; it
         * must be assigned by bind before any click, or reading it throws.
         */
        private lateinit var currentItem: TrackItem

        init {
            binding.buttonSnippetTrackPlay.setOnClickListener { clickListener.onPlayClick(currentItem) }
            binding.imageSnippetTrackAdd.setOnClickListener { clickListener.onAddClick(currentItem) }
        }

        fun bind(item: TrackItem) {
            currentItem = item
            binding.textSnippetTrackTitle.bindText(item.title)
            binding.textSnippetTrackOwnerName.bindText(item.ownerName())
            binding.imageSnippetTrackCover.loadImage(item.cover())

            updateAddIcon(item.isAdded())
            // Only the PLAY state shows the playing icon; any other state shows the idle one.
            binding.buttonSnippetTrackPlay.setIconResource(
                if (item.state == Playback.PlayState.PLAY) TrackIcons.Res.iconPlaying else TrackIcons.Res.iconIdle
            )
        }

        private fun updateAddIcon(isAdded: Boolean) {
            binding.imageSnippetTrackAdd.setImageResource(
                if (isAdded) {
                    TrackIcons.Res.iconAdded
                } else {
                    TrackIcons.Res.iconAdd
                }
            )
        }
    }

    override fun isForViewType(item: Item2): Boolean {
        return item is TrackItem
    }

    /**
     * The payload is ignored, so every bind redraws the whole row.
     */
    override fun bind(
        item: TrackItem,
        viewHolder: ViewHolder,
        payload: List<Any?>
    ) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ItemTrackBinding.inflate(inflater, viewGroup, false)
        return ViewHolder(binding, clickListener)
    }
}
