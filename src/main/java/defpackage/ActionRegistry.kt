/*
 * Registers a named action on items and returns its subscription.
 */
package defpackage

interface ActionRegistry {
    fun register(name: String, action: (Item) -> Unit): Subscription
}
