/*
 * Adds spacing to the RecyclerView this adapter attaches to, with small, medium and large gaps of
 * 4, 8 and 16 dp taken from that view's resources.
 */
package defpackage

import android.content.res.Resources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DelegateAdapter(
    binding: ItemBinding,
    delegates: MutableList<TiledDelegate<TiledItem<*>, Binding, ViewHolder<*>>>,
    diffCallback: DiffUtil.ItemCallback<TiledItem<*>>
) : CardViewHolder(binding, delegates, diffCallback) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val resources = recyclerView.resources
        // Each attach adds another decoration, so attaching to the same view twice stacks them.
        // Large spacing replaces the normal spacing only at the position equal to the index of the
        // AccountProfileAdapter delegate.
        recyclerView.addItemDecoration(
            SpacingDecoration(
                getLargeSpacing = { _ -> resources.largeSpacing() },
                getMediumSpacing = { _ -> resources.mediumSpacing() },
                getSmallSpacing = { _ -> resources.smallSpacing() },
                isReplaceByLargeSpacing = { position ->
                    val firstElementType = adapter.indexOfDelegate<AccountProfileAdapter>()
                    position == firstElementType
                }
            )
        )
    }

    companion object {

        private fun Resources.smallSpacing() = dpToPx(4)
        private fun Resources.mediumSpacing() = dpToPx(8)
        private fun Resources.largeSpacing() = dpToPx(16)

    }
}
