/*
 * Shows one card with a title, a background color chosen by section style, and its items in a
 * nested list. The holder builds one adapter from the given delegates and diff callback, and init
 * attaches it to the inner RecyclerView once. Each later bindCard call only recolors the card,
 * sets the title and submits the section's items to that same adapter.
 */
package defpackage

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.argute

open class CardViewHolder(
    private val binding: ItemBinding,
    delegates: List<@JvmSuppressWildcards CommonListItemDelegate>,
    diffCallback: DiffUtil.ItemCallback<ListItem>
) : RecyclerView.ViewHolder(binding.root) {

    val adapter =
        CommonAsyncDelegateAdapter(delegates, diffCallback)

    init {
        setupRecyclerView(binding.listContentCard)
    }

    fun bindCard(cardItem: ListSection) {
        binding.root.setCardBackgroundColor(cardItem.type.colorFor().resolve(binding.root.context))
        binding.contentListCardTitle.applyText(cardItem.title)
        adapter.submitList(cardItem.items)
    }

    /**
     * The when is exhaustive over the two styles, so a new style needs a branch here or this stops
     * compiling.
     */
    private fun ListSection.Style.colorFor() = when (this) {
        is ListSection.Style.Primary -> Color2.of(ShareIcons.primary)
        is ListSection.Style.Secondary -> Color2.of(ShareIcons.secondary)
    }

    /**
     * Overrides must call super, or the inner list loses its adapter and layout manager.
     */
    @CallSuper
    open fun setupRecyclerView(recyclerView: RecyclerView) {
        with(binding.listContentCard) {
            adapter = this@CardViewHolder.adapter
            layoutManager = LinearLayoutManager(itemView.context)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
            (itemAnimator as? argute)?.beden(false)
        }
    }
}
