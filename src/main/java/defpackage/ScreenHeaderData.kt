/*
 * Parcelable bundle of a screen header's title, owner text, optional description and image, and
 * two lists of actions. writeToParcel and createFromParcel must use the same field order, since a
 * Parcel is read sequentially with no field names.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ScreenHeaderData(
    val title: TextResource,
    val ownerText: MenuItem2.OwnerText,
    val description: TextResource?,
    val image: String?,
    val headerActions: List<MenuItem2.Section.HeaderAction>,
    val primaryActions: List<MenuItem2.Section.PrimaryAction>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(title as Serializable)
        dest.writeParcelable(ownerText, flags)
        // A null description is written as a null serializable and read back as null.
        dest.writeSerializable(description as Serializable?)
        dest.writeString(image)

        // Each list is written as its size followed by its items, so the reader knows how many to
        // read.
        dest.writeInt(headerActions.size)
        headerActions.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(primaryActions.size)
        primaryActions.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ScreenHeaderData> {
        override fun createFromParcel(parcel: Parcel): ScreenHeaderData {
            val title = parcel.readSerializable() as TextResource
            // This class's loader is passed so that the OwnerText class can be found when
            // unparcelling.
            val ownerText = parcel.readParcelable<MenuItem2.OwnerText>(ScreenHeaderData::class.java.classLoader) as MenuItem2.OwnerText
            val description = parcel.readSerializable() as TextResource?
            val image = parcel.readString()

            val headerActionCount = parcel.readInt()
            // Items are rebuilt through each action type's CREATOR in the order they were written.
            val headerActions = buildList {
                repeat(headerActionCount) {
                    add(MenuItem2.Section.HeaderAction.CREATOR.createFromParcel(parcel))
                }
            }

            val primaryActionCount = parcel.readInt()
            val primaryActions = buildList {
                repeat(primaryActionCount) {
                    add(MenuItem2.Section.PrimaryAction.CREATOR.createFromParcel(parcel))
                }
            }

            return ScreenHeaderData(title, ownerText, description, image, headerActions, primaryActions)
        }

        override fun newArray(size: Int): Array<ScreenHeaderData?> {
            return arrayOfNulls(size)
        }
    }
}
