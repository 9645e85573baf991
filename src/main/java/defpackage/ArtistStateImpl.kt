/*
 * Publishes artist state updates through a shared flow, emitting each one from a coroutine on the
 * main context so that updateState never suspends.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object ArtistStateImpl : ArtistStateSource, ArtistStateObservable {

    private val scope = CoroutineScope(CoroutineContexts.main())
    /**
     * This flow has no replay and no buffer, so an update sent while nothing is collecting is
     * dropped.
     */
    private val stateSink = MutableSharedFlow<ArtistStateSource.State>()

    override fun updateState(state: ArtistStateSource.State) {
        scope.launch {
            stateSink.emit(state)
        }
    }

    override val state: SharedFlow<ArtistStateSource.State> = stateSink.asSharedFlow()
}
