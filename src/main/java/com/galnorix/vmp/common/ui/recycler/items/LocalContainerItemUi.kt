/*
 * Contract for containers that expose a LocalItemUi list and a withItems method.
 */
package com.galnorix.vmp.common.ui.recycler.items

interface LocalContainerItemUi : Cloneable {
    val items: List<LocalItemUi>
    fun withItems(uiItems: List<LocalItemUi>): LocalContainerItemUi
}
