/*
 * Once both sources have emitted, calls applyTrackState on each later emission of either one.
 */
package defpackage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun PlayerMainViewModel.observeTrackState() {
    combine(
        playerStateHolder.state,
        currentTrackIndex,
    ) { state, index -> applyTrackState(state, index) }.collect()
}
