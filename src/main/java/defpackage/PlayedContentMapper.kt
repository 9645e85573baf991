/*
 * Rebuilds a list of snippet blocks so that one chosen track in one chosen block gets the
 * requested play state and every other track ends up paused. mapContent sends the block matched by
 * id to markBlock and all other blocks to markPaused. playStateOf and playModeOf turn the two
 * flags into a track state and a block play mode. Results are built with map and copy.
 */
package defpackage

object PlayedContentMapper {
    fun mapContent(
        content: List<ItemSnippetBlockUi>,
        blockUi: ItemSnippetBlockUi,
        trackUi: TrackItem,
        isPlayed: Boolean,
        playFromStart: Boolean
    ): List<ItemSnippetBlockUi> {
        return content.map {
            if (it.id == blockUi.id) {
                // Every block whose id equals blockUi's id is marked, so duplicate ids all receive
                // the track state.
                markBlock(it, trackUi, isPlayed, playFromStart)
            } else {
                markPaused(it)
            }
        }
    }

    fun markBlock(
        blockUi: ItemSnippetBlockUi,
        trackUi: TrackItem,
        isPlayed: Boolean,
        playFromStart: Boolean
    ): ItemSnippetBlockUi {
        val playState = playStateOf(isPlayed)
        // Stays 0 when no item matches trackUi's id; with several matches, the last index wins.
        var playingIndex = 0
        val newItems = blockUi.items.mapIndexed { i, t ->
            if (t.id == trackUi.id) {
                playingIndex = i
                t.withState(playState) as TrackItem
            } else {
                // Every non-matching track is forced to PAUSE, whatever its previous state.
                t.withState(PlayerControl.PlayState.PAUSE) as TrackItem
            }
        }

        return blockUi.copy(
            items = newItems,
            playback = blockUi.playback.copy(
                playingIndex = playingIndex,
                playMode = playModeOf(isPlayed, playFromStart)
            )
        )
    }

    fun markPaused(blockUi: ItemSnippetBlockUi): ItemSnippetBlockUi {
        val newItems = blockUi.items.map { t ->
            when (t.state) {
                // Only PLAY tracks change; all other states are kept as they are.
                PlayerControl.PlayState.PLAY -> t.withState(PlayerControl.PlayState.PAUSE) as TrackItem
                else -> t
            }
        }

        return blockUi.copy(
            items = newItems,
            playback = blockUi.playback.copy(
                playMode = ItemSnippetBlockUi.Playback.PlayMode.PAUSE
            )
        )
    }

    fun playStateOf(isPlayed: Boolean): PlayerControl.PlayState {
        return if (isPlayed) {
            PlayerControl.PlayState.PLAY
        } else {
            PlayerControl.PlayState.PAUSE
        }
    }

    /**
     * Example: isPlayed=true with playFromStart=false gives PLAY; isPlayed=false gives PAUSE
     * whatever playFromStart is.
     */
    fun playModeOf(isPlayed: Boolean, playFromStart: Boolean): ItemSnippetBlockUi.Playback.PlayMode {
        return if (isPlayed) {
            if (playFromStart) {
                ItemSnippetBlockUi.Playback.PlayMode.PLAY_FROM_START
            } else {
                ItemSnippetBlockUi.Playback.PlayMode.PLAY
            }
        } else {
            ItemSnippetBlockUi.Playback.PlayMode.PAUSE
        }
    }
}
