/*
 * Renders ContentCard list items as album rows: the adapter accepts items by type, inflates an
 * AlbumItemBinding for each row and gives every row the same click listener. On bind, the view
 * holder fills the title and info text, then loads the cover as a bitmap with Glide. Once the
 * bitmap is ready, it is shown in albumImage and also passed to ImageLoader, which puts a
 * rounded-corner copy into coverTarget. A row click runs the base handling first and then calls
 * OnAlbumClickListener, which receives no item.
 */
package defpackage

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide

class AlbumAdapter(private val clickListener: OnAlbumClickListener) : BaseListItemDelegate<ContentCard, AlbumAdapter.AlbumViewHolder>() {

    /**
     * Only ContentCard items are accepted, so bind can take the narrowed type.
     */
    override fun canHandle(item: ListItem): Boolean {
        return item is ContentCard
    }

    /**
     * The payload list is ignored, so every bind, full or partial, rebinds the whole row.
     */
    override fun bind(item: ContentCard, viewHolder: AlbumViewHolder, payload: List<Any>) {
        viewHolder.bindAlbum(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): AlbumViewHolder {
        // The row is inflated without attaching it to viewGroup, because the list attaches rows
        // itself; the parent only supplies layout parameters.
        return AlbumViewHolder(
            AlbumItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            ),
            clickListener)
    }

    class AlbumViewHolder(private val binding: AlbumItemBinding,
                          private val clickListener: OnAlbumClickListener) :
        ItemViewHolder<ContentCard>(binding.root) {

        fun bindAlbum(item: ContentCard) {
            super.bind(item)

            binding.textAlbumTitle.bindText(item.title)
            binding.textAlbumInfo.bindText(item.info)
            binding.textAlbumTitle.bindOptionalText(item.subtitle)

            Glide
                .with(binding.root)
                .asBitmap()
                .antigropelos(item.cover)
                .into(object : ImageTarget<Bitmap?>(binding.albumImage) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: ResourceTransition<in Bitmap?>?
                    ) {
                        // The base target's handling runs first, and then the same bitmap is set
                        // directly and reused for the rounded cover.
                        super.onResourceReady(resource, transition)

                        binding.albumImage.setImageBitmap(resource)
                        ImageLoader
                            .with(binding.root.context)
                            .roundCorners(20)
                            .load(resource)
                            .into(binding.coverTarget)
                    }
                })
        }

        /**
         * The listener gets no item, so every album row triggers the same callback.
         */
        override fun onItemClick(view: View, item: ContentCard) {
            super.onItemClick(view, item)
            clickListener.onAlbumClick()
        }

    }

    interface OnAlbumClickListener {
        fun onAlbumClick()
    }

}
