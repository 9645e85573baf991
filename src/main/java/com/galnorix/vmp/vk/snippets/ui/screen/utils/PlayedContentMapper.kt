/*
 * Turns a play or pause event for one track into new snippet block state.
 * applyPlayedStateToContent walks the block list, sends the block with the matching id to
 * applyPlayedStateToBlock and resets every other block with resetPlayingToPaused. In the matching
 * block the chosen track gets PLAY or PAUSE, every other track gets PAUSE, and the progress data
 * stores the chosen track's index and state.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.utils

import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi

internal object PlayedContentMapper {

    /** Состояние прогресса блока. */
    fun Boolean.toProgressState(
        playFromStart: Boolean
    ): ItemSnippetBlockUi.ProgressData.State = when {
        // PLAY_FROM_START must be tested before PLAY, since PLAY would match it too. When not
        // playing, playFromStart is ignored and the result is PAUSE.
        this && playFromStart -> ItemSnippetBlockUi.ProgressData.State.PLAY_FROM_START
        this -> ItemSnippetBlockUi.ProgressData.State.PLAY
        else -> ItemSnippetBlockUi.ProgressData.State.PAUSE
    }

    /** Состояние проигрывания для трека. */
    internal fun Boolean.toPlayedState(): PlayedItem.State =
        if (this) PlayedItem.State.PLAY else PlayedItem.State.PAUSE

    fun applyPlayedStateToBlock(
        blockUi: ItemSnippetBlockUi,
        trackUi: ItemSnippetBlockTrackUi,
        isPlayed: Boolean,
        playFromStart: Boolean
    ): ItemSnippetBlockUi{
        val state = isPlayed.toPlayedState()

        // Stays 0 if no item has trackUi's uiId, so progress then points at the first track. With
        // duplicate uiIds the last match wins. Example: uiIds a, b, c with trackUi b give index 1.
        var playingIndex = 0
        val newTracks = blockUi.items.mapIndexed { index, item ->
            if (item.uiId == trackUi.uiId) {
                playingIndex = index
                item.withState(state) as ItemSnippetBlockTrackUi
            } else {
                item.withState(PlayedItem.State.PAUSE) as ItemSnippetBlockTrackUi
            }
        }

        return blockUi.copy(
            progressData = blockUi.progressData.copy(
                currentItem = playingIndex,
                state = isPlayed.toProgressState(playFromStart)
            ),
            items = newTracks
        )
    }

    internal fun applyPlayedStateToContent(
        content: List<ItemSnippetBlockUi>,
        blockUi: ItemSnippetBlockUi,
        trackUi: ItemSnippetBlockTrackUi,
        isPlayed: Boolean,
        playFromStart: Boolean
    ): List<ItemSnippetBlockUi> = content.map { block ->
        if (block.id == blockUi.id) {
            applyPlayedStateToBlock(block, trackUi, isPlayed, playFromStart)
        } else {
            resetPlayingToPaused(block)
        }
    }

    /**
     * Сбрасывает PLAY в PAUSE у треков и ставит паузу в прогрессе блока.
     * В остальном блок не меняется.
     */
    internal fun resetPlayingToPaused(blockUi: ItemSnippetBlockUi): ItemSnippetBlockUi = blockUi.copy(
        progressData = blockUi.progressData.copy(
            state = ItemSnippetBlockUi.ProgressData.State.PAUSE
        ),
        items = blockUi.items.map { track ->

            if (track.state == PlayedItem.State.PLAY) {
                // Only PLAY tracks change; other states and currentItem stay as they were.
                track.withState(PlayedItem.State.PAUSE) as ItemSnippetBlockTrackUi
            } else {
                track
            }
        }
    )
}
