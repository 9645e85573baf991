/*
 * Renders SnippetsBlockUi items in a list: the adapter claims only that item type, inflates a
 * fresh binding for each new holder, and fills a title, a subtitle and three track images when
 * binding. The single click callback is handed from the adapter into each holder and fires from
 * the open-snippets button.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class SnippetsBlockAdapter(private val openSnippetsClick: () -> Unit) :
    BaseListAdapter<SnippetsBlockUi, SnippetsBlockAdapter.ViewHolder>() {

    override fun isForViewType(item: Item): Boolean = item is SnippetsBlockUi

    override fun onBindViewHolder(
        item: SnippetsBlockUi,
        viewHolder: ViewHolder,
        payload: MutableList<Any>
    ) {
        // Payloads are ignored, so every rebind redraws all fields.
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return ViewHolder(SnippetsBlockBinding.inflate(inflater, viewGroup, false), openSnippetsClick)
    }

    class ViewHolder(
        private val binding: SnippetsBlockBinding,
        openSnippetsClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is attached once per holder rather than on each bind, so recycled holders
         * keep it.
         */
        init {
            binding.openSnippetsButton.setOnClickListener {
                openSnippetsClick()
            }
        }

        fun bind(snippetsBlock: SnippetsBlockUi) = with(snippetsBlock) {
            binding.textSnippetsBlockTitle.bindText(title)
            binding.textSnippetsBlockSubtitle.bindText(subtitle)
            binding.imageSnippetLeftTrack.load(tracks.left)
            binding.imageSnippetFocusTrack.load(tracks.focus)
            binding.imageSnippetRightTrack.load(tracks.right)
        }
    }
}
