/*
 * Adapts ArtistInfo2 list items into rows that show the artist photo and bio. It claims only
 * ArtistInfo2 items, inflates an ArtistBinding per holder and passes the one shared listener to
 * each holder.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ArtistAdapter2(private val clickListener: ClickListener) :
    BaseListItemDelegate<ArtistInfo2, ArtistAdapter2.ViewHolder>() {

    interface ClickListener {
        fun onClick()
    }

    override fun isForItem(item: ListItem): Boolean = item is ArtistInfo2

    /**
     * The payload is ignored, so every bind, partial or not, redoes the full photo and bio
     * binding.
     */
    override fun bindViewHolder(
        item: ArtistInfo2,
        viewHolder: ViewHolder,
        payload: MutableList<Any>
    ) {
        viewHolder.bindItem(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ArtistBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
            clickListener = clickListener
        )
    }

    class ViewHolder(
        private val binding: ArtistBinding,
        private val clickListener: ClickListener
    ) : ItemViewHolder<ArtistInfo2>(binding.root) {

        fun bindItem(item: ArtistInfo2) {
            super.bind(item)
            ImageLoader.load(binding.imageArtistPhoto, item.photoUrl())
            applyText(binding.textArtistBio, item.bio())
        }

        /**
         * The base handling runs before the listener, which receives no item or view.
         */
        override fun onClick(view: View, item: ArtistInfo2) {
            super.onClick(view, item)
            clickListener.onClick()
        }
    }
}
