/*
 * Makes a menu entry of id, icon and title parcelable, writing the icon and title as serialized
 * objects.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@MetadataAnnotation
class MenuEntry(val id: String, val icon: DrawableProvider, val title: TextResource) : Parcelable {

    /**
     * Fields are written as id, icon, then title, and createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(icon)
        dest.writeSerializable(title as Serializable)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MenuEntry> = object : Parcelable.Creator<MenuEntry> {
            // The casts assume the parcel was written by writeToParcel; any other content makes
            // them throw.
            override fun createFromParcel(source: Parcel): MenuEntry = MenuEntry(
                id = source.readString()!!,
                icon = source.readSerializable() as DrawableProvider,
                title = source.readSerializable() as TextResource
            )

            override fun newArray(size: Int): Array<MenuEntry?> = arrayOfNulls(size)
        }
    }
}
