/*
 * Runs two coroutines inside one onLaunch block. The first hands each intent from the action flow
 * to PlayerActionCollector, which calls handleUiIntent. The second combines eight player and
 * control flows and calls handlePlayerState with the latest value of each.
 */
package defpackage

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Forwards UI intents to the handler and recombines the player sources into the UI state.
 */
internal fun PlayerMainViewModel.subscribeToData() {
    onLaunch {
        // Each collect suspends until its flow ends, so the two collections need separate launch
        // calls to run side by side.
        launch {
            playerActionFlow().anecdata().collect(PlayerActionCollector(this@subscribeToData))
        }
        launch {
            val currentTrackFlow = player.currentTrackFlow().aspergillum()
            val isPlayingFlow = player.isPlayingFlow()
            val mediaListFlow = player.playerMediaList().acersecomic()
            val customCoverFlow = player.playerTrackCustomCover().acersecomic().toStateFlow(initialValue = null)
            val trackInfoFlow = playerControls.trackInfo
            val controlsStateFlow = playerControls.state
            val debouncedIndexFlow = indexFlow.antigropelos(200.toDuration(DurationUnit.MILLISECONDS))
            val trackCollectionInfoFlow = currentTrackCollectionInfoFlow

            // combine emits only after all eight flows have emitted once, and passes their values
            // as an array in argument order, so the indices below must follow that order.
            combine(
                currentTrackFlow,
                isPlayingFlow,
                mediaListFlow,
                customCoverFlow,
                trackInfoFlow,
                controlsStateFlow,
                debouncedIndexFlow,
                trackCollectionInfoFlow
            ) { values ->
                handlePlayerState(
                    track = values[0] as MediaTrack,
                    isPlaying = values[1] as Boolean,
                    mediaList = values[2] as List<*>,
                    customCover = values[3] as MediaLink?,
                    trackInfo = values[4] as PlayerControls.TrackInfo,
                    controlsState = values[5] as PlayerControls.State,
                    index = (values[6] as Number).toInt(),
                    currentTrackCollectionInfo = values[7] as IdentifiedElement?
                )
            }.collect()
        }
    }
}
