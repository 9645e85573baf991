/*
 * Selection contract; ItemTrackUi's hasSameData compares isSelected.
 */
package com.galnorix.vmp.common.ui.recycler.items

interface SelectableItem {
    val isSelected: Boolean

    fun withSelected(isSelected: Boolean): SelectableItem
}
