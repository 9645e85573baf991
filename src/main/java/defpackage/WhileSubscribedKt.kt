/*
 * Builds a WhileSubscribedImpl strategy after passing both timeouts through
 * Durations.inWholeMilliseconds.
 */
package defpackage

fun SubscriptionStrategy.Companion.whileSubscribed(stopTimeout: Long, replayExpiration: Long): SubscriptionStrategy =
    WhileSubscribedImpl((Durations.inWholeMilliseconds(stopTimeout)), (Durations.inWholeMilliseconds(replayExpiration)))
