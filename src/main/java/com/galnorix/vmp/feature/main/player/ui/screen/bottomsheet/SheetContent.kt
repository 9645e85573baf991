/*
 * Models what the bottom sheet shows: either nothing, or a wrapped PlayerContent value.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import defpackage.PlayerContent

sealed interface SheetContent {
    data object Empty: SheetContent
    class Content(val content: PlayerContent) : SheetContent
}
