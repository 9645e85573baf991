/*
 * Plain holder for one selection-menu action: id plus icon and title resource ids.
 */
package com.galnorix.vmp.common.ui.components.selection

class MultiSelectionAction(
    val id: String,
    val icon: Int,
    val title: Int
)
