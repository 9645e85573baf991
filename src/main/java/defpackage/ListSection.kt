/*
 * Holds a titled group of list contents with a placement and parcels it by hand, field by field.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them: id,
 * serialized title, item count, each item, then placing. Content equality compares title and
 * placing first, then the items pairwise through each item's own isContentEqual.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class ListSection(
    override val uiId: String,
    val title: TextResource?,
    val items: List<ListContent>,
    val placing: Placing = Placing.OnSurface
) : ListItem, Parcelable {
    /**
     * Reading order must mirror writeToParcel; the non-null assertions throw if the id, any item
     * or placing comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as TextResource?,
        mutableListOf<ListContent>().apply {
            // The count written before the items says how many to read; a count of 0 gives an
            // empty list.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(ListSection::class.java.classLoader)!!)
            }
        },
        parcel.readParcelable(ListSection::class.java.classLoader)!!
    )

    override fun id(): String = uiId

    sealed interface Placing : Parcelable {
        @Parcelize
        data object OnSurface : Placing
        @Parcelize
        data object OnSurfaceContainer : Placing
    }

    override fun isContentEqual(item: ListItem): Boolean {
        // Title and placing are compared, then the items.
        return item is ListSection &&
                title == item.title &&
                placing == item.placing &&
                items.areSameItems(item.items) { a, b -> areItemsEqual(a, b) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uiId)
        dest.writeSerializable(title)
        dest.writeInt(items.size)
        items.forEach {
            dest.writeParcelable(it, flags)
        }
        // Placing goes last, after all items, so the constructor reads it only once every item has
        // been read.
        dest.writeParcelable(placing, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListSection> {
            override fun createFromParcel(parcel: Parcel): ListSection = ListSection(parcel)

            override fun newArray(size: Int): Array<ListSection?> = arrayOfNulls(size)
        }

        fun areItemsEqual(
            item1: ListContent,
            item2: ListContent
        ): Boolean {
            return item1.isContentEqual(item2)
        }
    }
}
