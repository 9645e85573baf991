/*
 * Binds UiItem entries to order-setting rows in a RecyclerView list. Plain items get a muted tint
 * and hide the position text. Highlight items get a highlight tint and show their text in the
 * accent color. The tint goes to the badge, the handle and the container together, so those three
 * always match.
 */
package defpackage

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

class OrderSettingItemAdapterDelegate :
    BaseListItemDelegate<UiItem, OrderSettingItemAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: ListItem): Boolean {
        return item is UiItem
    }

    override fun onBindViewHolder(
        item: UiItem,
        viewHolder: ViewHolder,
        payload: List<*>,
    ) {
        // payload is ignored, so a partial update rebinds the whole row.
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(OrderSettingItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    class ViewHolder(
        private val binding: OrderSettingItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UiItem) {
            when (item) {
                is UiItem.Plain -> {
                    hidePosition()
                }
                is UiItem.Highlight -> {
                    showHighlight(highlight = item)
                }
            }
        }

        /**
         * Rows are recycled, so this also hides text left visible by an earlier Highlight bind.
         */
        private fun hidePosition() {
            setTint(CardColorHolder.of(ShareIcons.Colors.Muted))
            binding.textOrderItemPosition.isGone = true
        }

        private fun showHighlight(highlight: UiItem.Highlight) {
            setTint(CardColorHolder.of(ShareIcons.Colors.Highlight))
            binding.textOrderItemPosition.apply {
                // Visibility is set again because a recycled row may have been hidden by
                // hidePosition.
                isVisible = true
                TextBinder.bindText(this, highlight.text)
                val highlightColorHolder = CardColorHolder.of(ShareIcons.Colors.Accent)
                val textColor = highlightColorHolder.resolve(context)
                setTextColor(textColor)
            }
        }

        private fun setTint(tintResource: CardColorHolder) {
            val context = binding.root.context
            val tint = tintResource.resolve(context)
            // A single-color ColorStateList gives the same tint in every view state, and the three
            // views share it.
            val tintList = ColorStateList.valueOf(tint)

            binding.run {
                orderItemBadge.backgroundTintList = tintList

                orderItemHandle.backgroundTintList = tintList

                orderItemContainer.backgroundTintList = tintList
            }
        }
    }
}
