/*
 * Describes the sheet position as collapsed, expanded, or an Animated state that carries one flag.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

sealed interface SheetPosition {
    data object Collapsed: SheetPosition
    data object Expanded: SheetPosition
    class Animated(val animated: Boolean) : SheetPosition
}
