/*
 * Callbacks a snippet block raises to its host: a tap on the block, a track becoming selected by
 * swipe or play tap, and a tap to add a track.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates

import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi

interface ItemSnippetBlockListener {
    fun onBlockClick(block: ItemSnippetBlockUi)
    fun onTrackSelected(block: ItemSnippetBlockUi, track: ItemSnippetBlockTrackUi)
    fun onTrackClick(block: ItemSnippetBlockUi, track: ItemSnippetBlockTrackUi)
}
