/*
 * Wraps one ItemId and exposes it read-only through id().
 */
package defpackage

class ItemIdHolder(private val id: ItemId) {
    fun id(): ItemId = id
}
