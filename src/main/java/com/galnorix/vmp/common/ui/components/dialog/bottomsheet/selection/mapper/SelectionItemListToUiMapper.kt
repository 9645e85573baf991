package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.mapper

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.R
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialogConfig
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.model.ItemSelectionElementUi

/**
 * Объект для конвертации списка объектов [BottomSheetSelectionDialogConfig.Item] в список UI [ItemSelectionElementUi],
 * который будет отображаться UI
 * */
internal object SelectionItemListToUiMapper {

    /**
     * Смаппить список
     *
     * @param items список элементов для конвертации
     * @param selectedItemsIds id выбранных элементов
     * @param mode режим выбора элементов
     *
     * @return список UI для отображения
     * */
    fun map(
        items: List<BottomSheetSelectionDialogConfig.Item>,
        selectedItemsIds: Set<String>,
        mode: BottomSheetSelectionDialogConfig.Mode,
    ): List<ItemSelectionElementUi> {
        // Single mode needs at least one selected id. first() throws on an empty set, and any ids
        // after the first are ignored.
        return when (mode) {
            is BottomSheetSelectionDialogConfig.Mode.Single -> mapSingleSelection(items, selectedItemsIds.first())
            is BottomSheetSelectionDialogConfig.Mode.Multiple -> mapMultipleSelection(items, selectedItemsIds)
        }
    }

    /**
     * Смаппить список
     *
     * @param items список элементов для конвертации
     * @param selectedItemId id выбранного элемента
     *
     * @return список UI для отображения
     * */
    private fun mapSingleSelection(
        items: List<BottomSheetSelectionDialogConfig.Item>,
        selectedItemId: String,
    ): List<ItemSelectionElementUi> {
        // If the selected id matches no item, selectedItem is null and no row is selected. Rows
        // are compared by id, so duplicate ids would all be selected. For example, ids [a, b, a]
        // with selection a select rows 1 and 3.
        val selectedItem = items.find { it.id == selectedItemId }
        return items.map { item ->
            val isSelected = (item.id == selectedItem?.id)
            createItem(
                uiId = item.id,
                title = item.title,
                subTitle = item.subTitle,
                icon = item.icon,
                isSelected = isSelected,
                isSingleMode = true
            )
        }
    }

    /**
     * Смаппить список
     *
     * @param items список элементов для конвертации
     * @param selectedItemsId список с id выбранных элементов
     *
     * @return список UI для отображения
     * */
    private fun mapMultipleSelection(
        items: List<BottomSheetSelectionDialogConfig.Item>,
        selectedItemsId: Set<String>,
    ): List<ItemSelectionElementUi> {
        // Selected ids that match no item are ignored. An empty set leaves every row unselected.
        return items.map { item ->
            val isSelected = item.id in selectedItemsId
            createItem(
                uiId = item.id,
                title = item.title,
                subTitle = item.subTitle,
                icon = item.icon,
                isSelected = isSelected,
                isSingleMode = false
            )
        }
    }

    private fun createItem(
        uiId: String,
        title: TextResource,
        subTitle: TextResource?,
        icon: DrawableResource?,
        isSelected: Boolean,
        isSingleMode: Boolean,
    ): ItemSelectionElementUi {
        return ItemSelectionElementUi(
            uiId = uiId,
            title = title,
            subTitle = subTitle,
            icon = icon,
            indicator = createIndicator(isSelected, isSingleMode),
            isSelected = isSelected
        )
    }

    /**
     * Indicator by mode: a selected row always gets ic_selected. An unselected row gets no
     * indicator in single mode and ic_unselected in multiple mode.
     */
    private fun createIndicator(
        isSelected: Boolean,
        isSingleMode: Boolean
    ): ItemSelectionElementUi.Indicator? {
        // The tint is a theme attribute from this module's R and is shared by both icons. The
        // drawables come from the com.galnorix.vmp.common.ui R class.
        val indicatorColor = ColorResource.ofAttrColorRes(R.attr.indicatorColor)
        return if (isSelected) {
            ItemSelectionElementUi.Indicator(
                icon = DrawableResource.ofResource(com.galnorix.vmp.common.ui.R.drawable.ic_selected),
                tint = indicatorColor
            )
        } else if (isSingleMode) {
            // A null indicator makes the view holder hide the indicator view entirely.
            null
        } else {
            ItemSelectionElementUi.Indicator(
                icon = DrawableResource.ofResource(com.galnorix.vmp.common.ui.R.drawable.ic_unselected),
                tint = indicatorColor
            )
        }
    }
}
