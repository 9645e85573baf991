/*
 * Sharing strategy that emits START once the first subscriber appears.
 */
package defpackage

private class SharingStartedLazily : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        // Local to each collection, so START is emitted at most once there and STOP never.
        var started = false
        subscriptionCount.collect { count ->
            if (count > 0 && !started) {
                started = true
                emit(SharingCommand.START)
            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
