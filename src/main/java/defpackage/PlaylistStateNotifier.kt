/*
 * Process-wide publisher of playlist states: updateState launches a coroutine on the main
 * dispatcher that emits into a shared flow, which state exposes read-only. updateState returns
 * before that emit runs.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PlaylistStateImpl : PlaylistStateHolder, StateListener {

    private val scope = CoroutineScope(DispatcherProvider.mainDispatcher())
    private val flow: WriteFlow<PlaylistStateHolder.State> = mutableSharedFlow()
    override val state: ListFlow<PlaylistStateHolder.State> = flow.asStateFlow()

    override fun updateState(state: PlaylistStateHolder.State) {
        scope.launch {
            flow.emit(state)
        }
    }
}
