/*
 * Commands a snippets screen handles: moving to the next block or track, playing, pausing or
 * reversing playback, and switching the played item by url and duration.
 */
package com.galnorix.vmp.vk.snippets.ui.screen

sealed interface SnippetsScreenAction {
    class SwitchToNextSnippetBlock : SnippetsScreenAction
    class SwitchToNextSnippetTrack : SnippetsScreenAction
    class ChangePlayerState(val action: Action) : SnippetsScreenAction {
        enum class Action { PLAY, PAUSE, REVERSE }

    }
    class ChangeCurrentPlayedItem(val url: String, val durationUs: Long) : SnippetsScreenAction
}
