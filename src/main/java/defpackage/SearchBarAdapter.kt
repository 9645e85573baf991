/*
 * Renders TextHintItem entries as a search bar inside a delegating list. createViewHolder inflates
 * the binding and hands each holder the adapter's query listener. bindItem forwards to the
 * holder's bind, which sets the hint, icon and listener, and replaces the query text only in some
 * cases.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SearchBarAdapter(
    private val queryChangeListener: (String) -> Unit
) : BaseListItemDelegate<TextHintItem, SearchBarAdapter.ViewHolder>() {

    override fun isForItem(item: ListItem): Boolean = item is TextHintItem

    override fun bindItem(
        item: TextHintItem,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) = viewHolder.bind(item)

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = SearchBarBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(queryChangeListener, binding)
    }

    class ViewHolder(
        private val queryChangeListener: (String) -> Unit,
        val binding: SearchBarBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Unlike bind, this passes true as the second argument to the root's setQuery.
         */
        fun setQuery(query: String) {
            binding.root.setQuery(query, true)
        }

        fun bind(item: TextHintItem) {
            val root = binding.root

            val oldQuery = root.query?.toString() ?: ""
            val newQuery = item.text.toCharSequence(root.context)
            root.setHint(item.hint.resolve(root.context))

            // Only overwrite the query when the field is empty or the item carries no text
            if (oldQuery.isEmpty() || newQuery.isEmpty()) {
                // Example: if the user typed "cat" and the item text is "dog", the field keeps
                // "cat". If the item text is empty, the field is cleared.
                root.setQuery(item.text.toCharSequence(root.context), false)
            }

            root.setIcon(ShareIcons.Drawable.searchBarIcon)
            root.setQueryChangeListener(queryChangeListener)
        }
    }
}
