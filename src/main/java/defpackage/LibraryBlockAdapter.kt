/*
 * Displays BlockUi items as cards. The adapter accepts only BlockUi entries and inflates one
 * CardViewBinding per holder. On each bind it copies the title, subtitle, icon and background
 * colour into the card. Clicks reach the constructor's onClick through each holder, which keeps
 * the same callback.
 */
package defpackage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class LibraryBlockAdapter(private val onClick: (BlockUi) -> Unit) :
    BaseListAdapter<BlockUi, LibraryBlockAdapter.ViewHolder>() {

    class ViewHolder(private val binding: CardViewBinding, private val onClick: (BlockUi) -> Unit) :
        ItemViewHolder<BlockUi>(binding.root) {

        private val context = binding.root.context

        fun bindBlock(block: BlockUi) {
            super.bind(block)
            binding.libraryBlockTitle.bindTitle(block.title)
            binding.libraryBlockSubTitle.bindSubtitle(block.subtitle)
            binding.libraryBlockIcon.setImageDrawable(block.icon.getDrawable(context))
            binding.libraryBlockBackground.setBackgroundColor(block.cardColor.resolveColor(context))
        }

        override fun onItemClick(view: View, item: BlockUi) {
            onClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself, while the parent
        // still supplies layout params.
        val binding = CardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onClick)
    }

    override fun isForViewType(item: ListItem): Boolean = item is BlockUi

    /**
     * Payloads are ignored, so every bind, full or partial, redraws all four views.
     */
    override fun onBindViewHolder(item: BlockUi, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bindBlock(item)
    }
}
