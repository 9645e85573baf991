/*
 * Displays a list item of popular search queries as a group of chips and reports chip taps to a
 * listener. The delegate claims PopularQueriesElement items and creates a ViewHolder that keeps
 * the listener. On bind, the holder rebuilds the chip group from the element's query list. Each
 * chip's click passes through a companion helper, which hands that chip's query to the listener.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PopularQueriesDelegate(val callback: PopularQueryListener) :
    BaseListItemDelegate<PopularQueriesElement, PopularQueriesDelegate.ViewHolder>() {

    override fun isForViewType(item: ListItem): Boolean {
        return item is PopularQueriesElement
    }

    override fun bindViewHolder(
        item: PopularQueriesElement,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        // The payload is ignored, so every bind, partial or full, rebuilds all chips.
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = PopularQueriesItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding, callback)
    }

    interface PopularQueryListener {
        fun onQueryClick(query: PopularQueriesElement.Query)
    }

    class ViewHolder(val binding: PopularQueriesItemBinding, val callback: PopularQueryListener) :
        RecyclerView.ViewHolder(binding.root) {

        private fun renderQueries(queries: List<PopularQueriesElement.Query>) {
            val chipGroup = binding.chipGroup
            val layoutInflater = LayoutInflater.from(chipGroup.context)
            // Clearing first stops a recycled holder from appending chips to those left by its
            // previous item; an empty query list leaves the group empty.
            chipGroup.removeAllViews()
            queries.forEach { chip ->
                val chipView = ChipItemBinding.inflate(layoutInflater, chipGroup, false).root
                chipView.setChipIcon(IconLoader.loadIcon(chipView.getResources(), ShareIcons.Icons.searchChipIcon, null))
                chipView.text = chip.text
                // Each lambda captures its own query, so a tap reports that chip's query; the
                // clicked view itself is not passed on.
                chipView.setOnClick { view -> onQueryClick(this, chip, view) }
                chipGroup.addView(chipView)
            }
        }

        fun bind(item: PopularQueriesElement) {
            renderQueries(item.queryList())
        }

        companion object {
            private fun onQueryClick(
                viewHolder: ViewHolder,
                query: PopularQueriesElement.Query,
                view: View
            ) {
                viewHolder.callback.onQueryClick(query)
            }
        }
    }
}
