/*
 * Models the sheet style as Idle or as Styled, which wraps a MiniPlayerStyle.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import defpackage.MiniPlayerStyle

sealed interface SheetStyle {
    data object Idle: SheetStyle
    class Styled(val style: MiniPlayerStyle) : SheetStyle
}
