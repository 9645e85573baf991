package defpackage

/**
 * An `ItemDiffCallback` implementation for lists of [HeaderItem].
 */
object ItemDiffCallback5 : ItemDiffCallback<HeaderItem>() {

    /**
     * The class of items in the list.
     */
    override val itemClass = HeaderItem::class.java

    /**
     * Always returns a payload (`true`) for changed items.
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     */
    override fun getChangePayload(oldItem: HeaderItem, newItem: HeaderItem): Any? {
        // The payload carries no detail, so every change is reported the same way regardless of
        // which field differs.
        return true
    }
}
