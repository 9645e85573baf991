/*
 * Keeps subscriptions in a mutable list and passes itself to SubscriptionUtils to add, clear or
 * release them.
 */
package defpackage

internal class SubscriptionHolder : ExpressionSubscriber {
    override val subscriptions = mutableListOf<Subscription>()
    override fun addSubscription(subscription: Subscription) = SubscriptionUtils.addSubscription(this, subscription)
    override fun clear() = SubscriptionUtils.clearAll(this)
    override fun release() = SubscriptionUtils.release(this)
}
