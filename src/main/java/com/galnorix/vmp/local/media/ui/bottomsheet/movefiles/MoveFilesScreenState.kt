/*
 * Move progress: Idle before any counts, then Content with current out of max.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.movefiles

sealed interface MoveFilesScreenState {
    data object Idle : MoveFilesScreenState
    class Content(val max: Int, val current: Int) : MoveFilesScreenState
}
