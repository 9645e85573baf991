package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.components.databinding.CommonItemSelectionElementBinding
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.model.ItemSelectionElementUi
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.setDrawableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import com.galnorix.vmp.common.ui.utils.setTintResource

/**
 * Делегат для отображения элементов с выделением на UI
 * Обрабатывает логику выделения как в виде радио, так и в виде чекбоксов
 *
 * Отображает один из вариантов:
 * <pre>
 * ┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┓  ┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┓
 * ┃┌────────────────────────────────┐┃  ┃┌────────────────────────────────┐┃
 * ┃│   ┌──────┐  ┌───────────┐      │┃  ┃│   ┌──────┐  ┌───────────┐      │┃
 * ┃│   │ icon │  │ prepared  │      │┃  ┃│   │ icon │  │ prepared  │      │┃
 * ┃│   └──────┘  │ title     │      │┃  ┃│   └──────┘  │ title     │      │┃
 * ┃│             └───────────┘      │┃  ┃│             └───────────┘      │┃
 * ┃└────────────────────────────────┘┃  ┃└────────────────────────────────┘┃
 * ┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┛  ┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┛
 * ┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┓  ┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┓
 * ┃┌────────────────────────────────┐┃  ┃┌────────────────────────────────┐┃
 * ┃│   ┌──────┐  ┌───────────┐      │┃  ┃│   ┌──────┐  ┌───────────┐      │┃
 * ┃│   │ icon │  │ prepared  │      │┃  ┃│   │ icon │  │ prepared  │      │┃
 * ┃│   └──────┘  │ title     │      │┃  ┃│   └──────┘  │ title     │      │┃
 * ┃│             └───────────┘      │┃  ┃│             └───────────┘      │┃
 * ┃│             ┏━━━━━━━━━━━━━━━┓  │┃  ┃│             ┏━━━━━━━━━━━━━━━┓  │┃
 * ┃│             ┃   prepared    ┃  │┃  ┃│             ┃   prepared    ┃  │┃
 * ┃│             ┃   subtitle    ┃  │┃  ┃│             ┃   subtitle    ┃  │┃
 * ┃│             ┗━━━━━━━━━━━━━━━┛  │┃  ┃│             ┗━━━━━━━━━━━━━━━┛  │┃
 * ┃└────────────────────────────────┘┃  ┃└────────────────────────────────┘┃
 * ┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┛  ┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━┛
 * </pre>
 *
 * @property onItemClick функция обратного вызова, когда по элементу кликнули
 * */
internal class ItemSelectionElementAdapterDelegate(
    val onItemClick: (ItemSelectionElementUi) -> Unit,
) : BaseListItemDelegate<ItemSelectionElementUi, ItemSelectionElementAdapterDelegate.ViewHolder>() {
    override fun bind(
        item: ItemSelectionElementUi,
        viewHolder: ViewHolder,
        payload: List<Any>,
    ) {
        // The payload is ignored, so every bind is a full rebind, whether or not the diff produced
        // a payload.
        viewHolder.bindItem(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return ViewHolder(
            binding = CommonItemSelectionElementBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            ),
            onItemClick = onItemClick
        )
    }

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemSelectionElementUi
    }

    /**
     * @property binding байтинг разметки
     * @property onItemClick функция обратного вызова, когда по элементу с данным представлением кликнули
     * */
    class ViewHolder(
        private val binding: CommonItemSelectionElementBinding,
        private val onItemClick: (ItemSelectionElementUi) -> Unit,
    ) : ClickableViewHolder<ItemSelectionElementUi>(binding.root) {

        /**
         * Привязать элемент UI [item], отобразив его иконку, название, доп. название, индикатор, выделен ли он
         *
         * @param item элемент UI
         * */
        fun bindItem(item: ItemSelectionElementUi) {
            // Holders are recycled, so the stored item is replaced on every bind. This keeps
            // clicks reporting the item currently shown, not an earlier one.
            super.currentItem = item
            with(binding) {
                // Selection is set on the root view so state-dependent styling of the whole row
                // can follow it.
                root.isSelected = item.isSelected
                selectionTitle.setTextResource(item.title)
                // The OrHide variants hide the view when the value is null. A recycled row
                // therefore never keeps the previous item's subtitle or icon.
                selectionSubtitle.setTextResourceOrHide(item.subTitle)
                selectionIcon.setDrawableResource(item.icon)
                bindIndicator(item.indicator)
            }
        }

        /**
         * Привязать индикатор [indicator] выделения, если он не пустой
         *
         * @param indicator индикатор выделения, который нужно отобразить. [null] - индикатор будет скрыт
         * */
        private fun bindIndicator(indicator: ItemSelectionElementUi.Indicator?) {
            binding.selectionIndicator.run {
                // GONE rather than INVISIBLE, so a hidden indicator takes up no space in the row.
                if (indicator == null) {
                    visibility = View.GONE
                } else {
                    // Visibility is set explicitly because a recycled holder may still be hidden
                    // from an earlier bind.
                    visibility = View.VISIBLE
                    setDrawableResource(indicator.icon)
                    // Icon and tint are both set on every bind so neither carries over from a
                    // previously bound item.
                    setTintResource(indicator.tint)
                }
            }
        }

        override fun onItemClick(
            view: View,
            item: ItemSelectionElementUi,
        ) {
            // Forwards the row's click with the item bound at the time of the click.
            onItemClick.invoke(item)
        }
    }
}
