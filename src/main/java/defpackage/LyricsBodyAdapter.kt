/*
 * Shows TextMessage items as lyrics body rows. matches picks those items out of the list,
 * createViewHolder inflates the row binding, and bind pushes the message text into its text view.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LyricsBodyAdapter : BaseListItemDelegate<TextMessage, LyricsBodyAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: ItemLyricsBodyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: TextMessage) {
            binding.textLyricsBody.bindText(item.text)
        }
    }

    override fun matches(item: ListItem) = item is TextMessage

    /**
     * The payload is ignored, so every bind rebinds the full text.
     */
    override fun bind(item: TextMessage, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindItem(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        // The row is inflated without attaching it to viewGroup, because the RecyclerView adds it
        // itself.
        return ViewHolder(
            binding = ItemLyricsBodyBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            )
        )
    }
}
