/*
 * A list delegate that shows TitledCardItem entries as generated-playlist cards. canHandle selects
 * the items this delegate owns. createViewHolder inflates the card binding, and bindItem fills in
 * the title, subtitle and cover image. Both kinds of click go to one Listener that is handed to
 * every holder: the play button calls onPlayClick, and a row click calls onItemClick.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class GeneratedPlaylistAdapter(
    private val clickListener: Listener
) : BaseListItemDelegate<TitledCardItem, GeneratedPlaylistAdapter.ViewHolder>() {

    override fun canHandle(item: ListItem): Boolean {
        return item is TitledCardItem
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        // Passing the parent with attachToRoot false gives the view its layout params but leaves
        // attaching to the list.
        val binding = GeneratedPlaylistBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, clickListener)
    }

    /**
     * The payload is ignored, so partial updates still rebind the whole card.
     */
    override fun bindItem(item: TitledCardItem, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindPlaylist(item)
    }

    interface Listener {
        fun onPlayClick(generatedPlaylistUi: TitledCardItem)
        fun onItemClick(generatedPlaylistUi: TitledCardItem)
    }

    class ViewHolder(
        private val binding: GeneratedPlaylistBinding,
        private val clickListener: Listener
    ) : ItemViewHolder<TitledCardItem>(binding.root) {

        init {
            // This is registered once per holder. currentItem is read when the click happens, so a
            // recycled holder reports the item bound to it at that time.
            binding.btnPlay.setOnClickAction { clickListener.onPlayClick(currentItem) }
        }

        fun bindPlaylist(item: TitledCardItem) {
            super.bind(item)
            binding.textGeneratedPlaylistTitle.updateText(item.title)
            binding.textGeneratedPlaylistSubtitle.updateText(item.subtitle)
            binding.imageGeneratedPlaylistCover.load(item.cover)
        }

        override fun onClick(
            view: View,
            item: TitledCardItem
        ) {
            clickListener.onItemClick(item)
        }
    }

}
