package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.model

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Элемент UI, для отображения в виде выделения объекта
 *
 * @property title название
 * @property subTitle доп. информация о элементе
 * @property icon иконка
 * @property indicator индикатор выделения
 * @property isSelected выделен ли элемент
 *
 * @see ItemSelectionElementAdapterDelegate
 * */
class ItemSelectionElementUi(
    override val uiId: String,
    val title: TextResource,
    val subTitle: TextResource?,
    val icon: DrawableResource?,
    val indicator: Indicator?,
    val isSelected: Boolean,
) : BaseListItem {

    /**
     * Иконка выделения
     *
     * @property icon иконка
     * @property tint цвет иконки
     * */
    data class Indicator(
        val icon: DrawableResource,
        val tint: ColorResource,
    )

    /**
     * The stable identity is uiId. hasSameContent compares only the displayed fields.
     */
    override val itemId: String
        get() = uiId

    /**
     * Only fields that affect rendering are compared. Indicator is a data class, so it compares by
     * icon and tint, not by reference. Any other item type is never equal.
     */
    override fun hasSameContent(item: BaseListItem): Boolean {
        return when (item) {
            !is ItemSelectionElementUi -> false
            else -> {
                title == item.title &&
                        subTitle == item.subTitle &&
                        icon == item.icon &&
                        indicator == item.indicator &&
                        isSelected == item.isSelected
            }
        }
    }
}
