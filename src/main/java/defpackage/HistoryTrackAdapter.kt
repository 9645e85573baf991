/*
 * Shows history tracks in a delegated list and passes a tapped row's item to the given callback.
 * The delegate accepts only HistoryTrackItem entries and inflates one binding per view holder.
 * Each bind sets the title, artist, time and cover and ignores payloads.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class HistoryTrackAdapter(private val onClick: (HistoryTrackItem) -> Unit)
    : BaseListItemDelegate<HistoryTrackItem, HistoryTrackAdapter.ViewHolder>() {

    override fun isForViewType(item: ListItem): Boolean {
        return item is HistoryTrackItem
    }

    override fun onBindViewHolder(item: HistoryTrackItem, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // Inflated without attaching to the parent, because the list attaches the row view itself.
        val binding = ItemHistoryTrackBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, onClick)
    }

    class ViewHolder(private val binding: ItemHistoryTrackBinding,
                     private val onClick: (HistoryTrackItem) -> Unit) : ItemViewHolder<HistoryTrackItem>(binding.root) {

        fun bind(item: HistoryTrackItem) {
            super.attachItem(item)

            binding.textTrackTitle.text = item.title
            binding.textTrackArtist.text = item.artist

            binding.textChannelHistoryTime.bindText(item.time)

            ImageLoader.loadImage(binding.imageTrackCover, item.cover)
        }

        override fun onItemClick(view: View, item: HistoryTrackItem) {
            onClick.invoke(item)
        }
    }
}
