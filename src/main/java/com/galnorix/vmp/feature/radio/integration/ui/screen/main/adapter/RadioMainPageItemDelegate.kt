/*
 * Binds the radio main page tiles into a RecyclerView: the delegate claims RadioMainPageItemUi
 * items, inflates a card for each view holder and passes clicks back to the onClick it was given.
 * Binding sets the colour, label and image, then sizes the icon to 70% of the card height, which
 * the grid decorator fixes at itemWidth. When that height is not yet known, it waits for layout
 * first.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.feature.radio.integration.ui.databinding.ItemRadioMainPageItemBinding
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.model.RadioMainPageItemUi

class RadioMainPageItemDelegate(
    private val onClick: (RadioMainPageItemUi) -> Unit
) : BaseListItemDelegate<RadioMainPageItemUi, RadioMainPageItemDelegate.ViewHolder>() {
    override fun isForItem(item: BaseListItem): Boolean = item is RadioMainPageItemUi

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToParent is false, since the RecyclerView attaches the view itself.
        val binding = ItemRadioMainPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onClick)
    }

    /**
     * Payloads are ignored, so every update rebinds all fields.
     */
    override fun bind(item: RadioMainPageItemUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    class ViewHolder(
        val binding: ItemRadioMainPageItemBinding,
        private val onClick: (RadioMainPageItemUi) -> Unit
    ) : ClickableViewHolder<RadioMainPageItemUi>(binding.root) {
        override fun onItemClick(view: View, item: RadioMainPageItemUi) {
            onClick.invoke(item)
        }

        override fun bind(item: RadioMainPageItemUi) {
            super.bind(item)
            binding.root.setCardBackgroundColor(item.color)
            binding.label.text = item.title
            binding.icon.loadUrl(item.imageUrl)
            updateImageHeight()
        }

        /**
         * itemView.height is only valid after measuring, so before layout the height is applied
         * from a one-shot layout listener.
         */
        fun updateImageHeight() {
            val layoutParams = binding.icon.layoutParams as ViewGroup.MarginLayoutParams
            val rootView = binding.root

            if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                // A 312 px card gives a 218 px icon.
                layoutParams.height = (itemView.height * 0.7f).toInt()
                binding.icon.layoutParams = layoutParams
            } else {
                rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first keeps later layouts from resizing the icon
                        // again.
                        v.removeOnLayoutChangeListener(this)
                        layoutParams.height = (itemView.height * 0.7f).toInt()
                        binding.icon.layoutParams = layoutParams
                    }
                })
            }
        }
    }
}
