/*
 * Declares a source and its nested Subscriber as SubscriptionNode types.
 */
package defpackage

interface SubscriptionSource : SubscriptionNode {

    interface Subscriber : SubscriptionNode
}
