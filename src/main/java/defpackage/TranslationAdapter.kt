/*
 * A list delegate that accepts TextItem entries. It inflates a TextItemBinding for each new view
 * holder and shows the item's text through the textTranslation view.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TranslationAdapter : BaseListItemDelegate<TextItem, TranslationAdapter.TranslationViewHolder>() {

    override fun isForItem(item: ListItem): Boolean = item is TextItem

    /**
     * Payloads are ignored, so every bind reapplies the full text, even for partial updates.
     */
    override fun bind(item: TextItem, viewHolder: TranslationViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): TranslationViewHolder {
        // attachToParent is false because RecyclerView attaches holder views itself; the parent is
        // passed so its layout params apply.
        val binding = TextItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TranslationViewHolder(binding)
    }

    class TranslationViewHolder(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TextItem) {
            binding.textTranslation.bind(item.text)
        }
    }
}
