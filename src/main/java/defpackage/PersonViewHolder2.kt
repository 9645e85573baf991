/*
 * Binds a SnippetHeader to a person row: the title, an optional subtitle with a start icon, and a
 * photo loaded by an ImageLoader2 built with a placeholder drawable. Row clicks go to the
 * OnPersonClickListener passed in.
 */
package defpackage

import android.view.View

class PersonViewHolder2(
        val binding: PersonBinding,
        val clickListener: OnPersonClickListener
) : ItemViewHolder<SnippetHeader>(binding.root) {

    val imageLoader = ImageLoader2(getDrawable(
            binding.root.context,
            ShareIcons.drawable.placeholder))

    fun bind(item: SnippetHeader) {
        super.bindItem(item)

        binding.textPersonName.applyText(item.title)
        binding.textPersonSubtitle.setTextOrHide(item.subtitle)
        // When the item has no icon, null is passed as the start drawable.
        binding.textPersonSubtitle.setDrawables(
                start = item.icon?.resolve(binding.root.context)
        )

        imageLoader.load(item.imageUrl, binding.imagePersonPhoto)
    }

    override fun onItemClick(view: View, item: SnippetHeader) {
        clickListener.onPersonClick(item)
    }

    interface OnPersonClickListener {
        fun onPersonClick(person: SnippetHeader)
    }
}
