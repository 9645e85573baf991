/*
 * Renders card entries in a delegate-based list. The delegate claims only ListContent.Card.Item
 * entries and inflates one card layout per holder. On bind it hands the item to its holder, which
 * fills the shared card element, the value text and the action icon. Taps go through onClick to
 * the optional listener, so a null listener makes clicks do nothing.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CardListDelegate(
    private val clickListener: ItemClickListener?,
) : BaseListItemDelegate<ListContent.Card.Item, CardListDelegate.CardViewHolder>(), ListDelegate {

    override fun isForViewType(item: ListItem) = item is ListContent.Card.Item

    override fun createViewHolder(viewGroup: ViewGroup) = CardViewHolder(
        ItemContentListCardBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
        clickListener,
    )

    override fun bindViewHolder(
        item: ListContent.Card.Item,
        viewHolder: CardViewHolder,
        payload: List<Any>,
    ) {
        // The payload is ignored, so even a partial update rebinds the whole card.
        viewHolder.bindItem(item)
    }

    class CardViewHolder(
        private val binding: ItemContentListCardBinding,
        private val clickListener: ItemClickListener?,
    ) : ItemViewHolder<ListContent.Card.Item>(binding.root) {

        fun bindItem(item: ListContent.Card.Item) {
            super.bind(item)

            CardElementBinder.bind(binding.viewContentListCardElementCommon, item)

            binding.textContentListCardElementValue.bindText(item.text)

            binding.imageActionIcon.load(item.icon)
        }

        override fun onClick(view: View, item: ListContent.Card.Item) {
            clickListener?.onItemClick(item)
        }
    }
}
