/*
 * Publishes library state to collectors: each updateState call launches a coroutine on the IO
 * dispatcher, which emits into a shared flow that is exposed read-only as state.
 */
package defpackage

class LibraryStateImpl : LibraryState {
    private val scope: ScopeHolder = CoroutineScope(Dispatchers.IO)

    private val mutableState: ValueSink<TrackIdsStore.State> = MutableSharedFlow()

    override val state: ListFlow<TrackIdsStore.State> = mutableState.asSharedFlow()

    /**
     * Returns at once, because the emit runs in the launched coroutine rather than in the caller.
     */
    override fun updateState(state: TrackIdsStore.State) {
        scope.launch {
            mutableState.emit(state)
        }
    }
}
