/*
 * Holds an optional title and a list of cards, keyed by the given result string.
 */
package defpackage

class ItemListResult(
    val title: TextResource?,
    val items: List<CardData>,
    val resultKey: String,
) : PlaylistHeaderItem {
    override fun key() = resultKey

    sealed interface Entry {
        class Entry1 : Entry {
            /**
             * Must be assigned before it is read, or reading it throws.
             */
            lateinit var item: ItemModel.Kind.Primary
        }

        class Entry2(
            val item: ItemModel.Kind.Secondary,
        ) : Entry
    }
}
