/*
 * Compares TextHintItem entries and always returns true as the change payload.
 */
package defpackage

object ItemDiffCallback7 : ItemDiffCallback<TextHintItem>() {
    override val itemClass: Class<TextHintItem> = TextHintItem::class.java
    override fun getChangePayload(
        oldItem: TextHintItem,
        newItem: TextHintItem
    ): Any? = true
}
