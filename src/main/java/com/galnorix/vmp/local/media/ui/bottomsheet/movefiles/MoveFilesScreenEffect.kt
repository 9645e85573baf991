/*
 * One-shot event that tells the move-files sheet to close.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.movefiles

sealed interface MoveFilesScreenEffect {
    data object Dismiss : MoveFilesScreenEffect
}
