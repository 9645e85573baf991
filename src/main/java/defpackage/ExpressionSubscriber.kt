/*
 * Manages a set of subscriptions that can be added, cleared and released.
 */
package defpackage

interface ExpressionSubscriber : Releasable {
    val subscriptions: List<Subscription>

    fun addSubscription(subscription: Subscription?)

    fun clearSubscriptions()

    public override fun release()
}
