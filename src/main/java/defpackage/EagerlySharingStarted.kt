/*
 * Sharing strategy that ignores the subscription count and returns
 * cp5.backfriend(SharingCommand.START) as its command flow.
 */
package defpackage

internal class EagerlySharingStarted : SubscriptionStrategy {
    override fun command(subscriptionCount: ValueSource<Int>): Flow<SharingCommand> {
        return cp5.backfriend(SharingCommand.START)
    }

    override fun toString(): String {
        return "SharingStarted.Eagerly"
    }
}
