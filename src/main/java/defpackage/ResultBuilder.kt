/*
 * Collects holders. build returns a single item as it is and wraps zero or several items in a
 * CompositeHolder.
 */
package defpackage

internal class ResultBuilder {

    val items = mutableListOf<BaseHolder>()

    fun build(): BaseHolder {
        return if (items.size == 1) {
            items.first()
        } else {
            CompositeHolder(items)
        }
    }
}
