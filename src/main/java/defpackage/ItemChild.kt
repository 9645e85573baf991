/*
 * Pairs a built item with its child index. isSameAs compares only the content hash and the div
 * type, never childIndex.
 */
package defpackage

abstract class ItemChild(
    val item: DivItemBuilderResult,
    val childIndex: Int
) {
    val key: Int = item.data.contentHash()
    val data: DivDataContainer = item.data

    fun isSameAs(other: ItemChild): Boolean {
        return this.key == other.key && divType(this.data) == divType(other.data)
    }
}
