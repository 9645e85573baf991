/*
 * Receives taps from a snippet track row, each carrying the track item bound at that moment.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates

import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi

internal interface ItemSnippetTrackClickListener {

    fun onPlayClick(snippetTrack: ItemSnippetBlockTrackUi)

    fun onAddClick(snippetTrack: ItemSnippetBlockTrackUi)
}
