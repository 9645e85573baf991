/*
 * Binds a person-style list item to the row's name, subtitle and photo views, and forwards row
 * clicks to the listener.
 */
package defpackage

import android.view.View

/**
 * ViewHolder для [PlaylistItem4].
 */
class PersonViewHolder(
    private val binding: ItemPersonBinding,
    private val clickListener: Listener,
) : ItemViewHolder<PlaylistItem4>(binding.root) {

    interface Listener {
        fun onItemClick(person: PlaylistItem4)
    }

    /**
     * Each holder creates one loader with a person placeholder drawable, taken from the row's
     * context, and reuses it on every bind.
     */
    private val imageLoader = ImageLoader2(ColorCompat.getDrawable(binding.root.context, ShareIcons.drawable.person_placeholder))

    override fun bind(item: PlaylistItem4) {
        super.bindItem(item)
        binding.textPersonName.text = item.name
        binding.textPersonSubtitle.bind(item.subtitle)

        imageLoader.load(item.photoUrl, binding.imagePersonPhoto)
    }

    override fun onClick(
        view: View,
        item: PlaylistItem4
    ) {
        clickListener.onItemClick(item)
    }
}
