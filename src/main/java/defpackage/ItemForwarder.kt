package defpackage

/**
 * Passes each received item on to [item].
 */
internal class ItemForwarder : Function1<Item, Unit> {
    lateinit var item: Item

    /**
     * Throws UninitializedPropertyAccessException if item is not set before the first call.
     */
    override fun invoke(it: Item) {
        item.forward(it)
    }
}
