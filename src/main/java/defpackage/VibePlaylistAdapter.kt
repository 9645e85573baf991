/*
 * A list delegate that claims ItemCard entries, inflates a playlist row for each holder and binds
 * its title and cover image. Clicks go to the Listener passed in. The play button uses a safe
 * click listener set once in the holder's init. A tap on the row reaches onPlaylistClick through
 * onItemClick.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class VibePlaylistAdapter(private val clickListener: Listener) :
    BaseListItemDelegate<ItemCard, VibePlaylistAdapter.ViewHolder>() {

    interface Listener {
        fun onPlaylistClick(playlist: ItemCard)
        fun onPlayClick(playlist: ItemCard)
    }

    /**
     * Returns true only for ItemCard, so onBindViewHolder receives only that type.
     */
    override fun isForViewType(item: ListItem): Boolean = item is ItemCard

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            ItemPlaylistBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(
        item: ItemCard,
        holder: ViewHolder,
        payloads: List<Any?>
    ) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        holder.bindPlaylist(item)
    }

    class ViewHolder(
        private val binding: ItemPlaylistBinding,
        private val vibeClickListener: Listener
    ) : ItemViewHolder<ItemCard>(binding.root) {

        init {
            binding.btnPlay.setSafeClickListener(::onPlayClicked)
        }

        /**
         * Reads currentItem() instead of a captured item, because the listener is set once in init
         * and the holder is reused across items.
         */
        private fun onPlayClicked(view: View) {
            vibeClickListener.onPlayClick(currentItem())
        }

        fun bindPlaylist(item: ItemCard) {
            super.bind(item)

            bindText(binding.textVibePlaylistTitle, item.title)
            ImageLoader.load(binding.imageVibePlaylistCover, item.coverUrl)
        }

        override fun onItemClick(view: View, item: ItemCard) {
            vibeClickListener.onPlaylistClick(item)
        }
    }
}
