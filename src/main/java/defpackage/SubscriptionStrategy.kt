package defpackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow

/**
 * Decides from the number of subscribers when sharing is started and stopped.
 */
public interface SubscriptionStrategy {

    /**
     * Turns the live subscriber count into start and stop commands for sharing.
     */
    public fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand>

    public companion object {
        // Both strategies are single shared instances created with the companion.
        public val Eagerly: SubscriptionStrategy = EagerlySharingStarted()

        public val Lazily: SubscriptionStrategy = SharingStartedLazily()
    }
}
