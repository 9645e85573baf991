/*
 * Base RecyclerView holder for a titled block that holds a nested list and a "more" button. Call
 * setup once before the first bind, because it configures the inner list and the click handler.
 * bind stores the block as currentBlockItem, which blockKey and the more handler both read, and
 * then lets the subclass render the payload. Reading blockKey before the first bind throws,
 * because currentBlockItem is lateinit.
 */
package defpackage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CommonItemBlockViewHolder<T : TitledItem>(
    val binding: CommonItemBlockBinding,
) : RecyclerView.ViewHolder(binding.root), ViewHolderCallbacks.Listener
{
    override val blockKey: String
        get() = currentBlockItem.key()

    override val contentRecyclerView
        get() = binding.listBlockContent

    lateinit var currentBlockItem: T

    fun setup() {
        setupList(binding.listBlockContent)
        binding.listBlockContent.isNestedScrollingEnabled = false
        // The lambda reads currentBlockItem at click time, so it acts on whichever block was bound
        // last.
        binding.btnCardMore.setOnClickListener { onMoreClicked(currentBlockItem) }
    }

    fun bind(block: TitledItem, payload: List<Any?>) {
        // Unchecked cast: because of erasure, a block of another TitledItem subtype fails only
        // later, when it is used as T.
        currentBlockItem = block as T
        TextBinder.bindText(binding.textBlockTitle, block.title)
        binding.btnCardMore.visibility = if (block.hasMore()) View.VISIBLE else View.GONE
        renderContent(binding.listBlockContent, block, payload)
    }

    abstract fun setupList(list: RecyclerView)

    abstract fun renderContent(list: RecyclerView, block: TitledItem, payload: List<Any?>?)

    abstract fun onMoreClicked(block: TitledItem)
}
