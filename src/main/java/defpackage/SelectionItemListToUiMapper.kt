/*
 * Turns selection domain items into UI elements, each marked selected or not and given a matching
 * indicator. map picks the rule by mode: multi mode marks every item whose id is in the set, while
 * single mode marks only the item matching the set's first id.
 */
package defpackage

object SelectionItemListToUiMapper {

    private fun selectionIndicator(
        isSelected: Boolean,
        isSingleMode: Boolean
    ): ItemSelectionElement.Indicator? {
        val color = Color2.fromResource(R2.color.selection_indicator)
        return when (isSelected) {
            true -> ItemSelectionElement.Indicator(
                DrawableResource2.fromResource(ShareIcons.drawable.ic_selected),
                color
            )

            // An unselected item gets no indicator in single mode but an unselected icon in multi
            // mode; a selected item always gets the selected icon.
            false -> if (isSingleMode) null else ItemSelectionElement.Indicator(
                DrawableResource2.fromResource(ShareIcons.drawable.ic_unselected),
                color
            )
        }
    }

    private fun toElement(
        uiId: String,
        title: TextResource,
        subTitle: TextResource,
        icon: DrawableResource2,
        isSelected: Boolean,
        isSingleMode: Boolean
    ): ItemSelectionElement = ItemSelectionElement(
        id = uiId,
        title = title,
        subTitle = subTitle,
        icon = icon,
        indicator = selectionIndicator(isSelected, isSingleMode),
        isSelected = isSelected
    )

    private fun mapMulti(
        items: List<SelectionDomain.Item>,
        selectedItemsId: Set<String>
    ): List<ItemSelectionElement> {
        return items.map { item ->
            toElement(
                uiId = item.id,
                title = item.title,
                subTitle = item.subTitle,
                icon = item.icon,
                isSelected = item.id in selectedItemsId,
                isSingleMode = false
            )
        }
    }

    private fun mapSingle(
        items: List<SelectionDomain.Item>,
        selectedItemId: String?
    ): List<ItemSelectionElement> {
        // If several items share the matched id, each of them is marked, since the comparison is
        // by id. An id that matches no item marks nothing.
        val selectedItem = items.firstOrNull { it.id == selectedItemId }
        return items.map { item ->
            toElement(
                uiId = item.id,
                title = item.title,
                subTitle = item.subTitle,
                icon = item.icon,
                isSelected = item.id == selectedItem?.id,
                isSingleMode = true
            )
        }
    }

    fun map(
        items: List<SelectionDomain.Item>,
        selectedItemsIds: Set<String>,
        mode: SelectionDomain.Mode
    ): List<ItemSelectionElement> {
        // Single mode uses only the set's first element, so with several ids the selected one
        // depends on the set's iteration order.
        return when (mode) {
            is SelectionDomain.Mode.Multi -> mapMulti(items, selectedItemsIds)
            is SelectionDomain.Mode.Single -> mapSingle(items, selectedItemsIds.firstOrNull())
        }
    }
}
