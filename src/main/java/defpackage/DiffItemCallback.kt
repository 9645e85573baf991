/*
 * Compares ArtistItem entries for list diffing, passing identity and content checks straight to
 * ItemDiffHelper.
 */
package defpackage

object DiffItemCallback : ItemDiffCallback<ArtistItem>() {
    override val itemClass = ArtistItem::class.java

    override fun areItemsTheSame(oldItem: ArtistItem, newItem: ArtistItem): Boolean {
        return ItemDiffHelper.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ArtistItem, newItem: ArtistItem): Boolean {
        return ItemDiffHelper.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Returns the same non-null payload, true, for every changed pair, whatever changed.
     */
    override fun getChangePayload(oldItem: ArtistItem, newItem: ArtistItem): Any {
        return true
    }
}
