/*
 * Adapts CardData list items to CardViewHolder rows. isForItem claims only CardData,
 * createViewHolder inflates an ItemBinding and hands it to the injected creator, and
 * bindViewHolder passes the whole item on.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup

class CardAdapterDelegate(
    private val cardViewHolderCreator: (ItemBinding) -> CardViewHolder,
) : BaseListItemDelegate<CardData, CardViewHolder>() {

    override fun isForItem(item: ListItem): Boolean {
        return item is CardData
    }

    override fun createViewHolder(viewGroup: ViewGroup): CardViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Inflated without attaching to the parent, which only supplies layout params.
        val binding = ItemBinding.inflate(layoutInflater, viewGroup, false)

        return cardViewHolderCreator(binding)
    }

    override fun bindViewHolder(item: CardData, viewHolder: CardViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }
}
