/*
 * A Parcelable pair of a text resource and a section. The reads in CREATOR must follow the same
 * order as the writes in writeToParcel.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SectionItem(val title: TextResource, val section: SectionItem2.Section) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // title must implement Serializable, or this cast throws.
        dest.writeSerializable(title as Serializable)
        // The enum is stored by name and restored with valueOf, so renaming a constant breaks
        // previously written parcels.
        dest.writeString(section.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionItem> {
            override fun createFromParcel(parcel: Parcel) = SectionItem(
                parcel.readSerializable() as TextResource,
                SectionItem2.Section.valueOf(parcel.readString()!!)
            )

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<SectionItem>(size)
        }
    }
}
