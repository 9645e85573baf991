/*
 * Sealed hierarchy of menu entries that can travel through Android Parcels: icon items, plain or
 * tinted, carrying id, drawable, title and an enabled flag, and title-only items in two variants.
 * Each concrete class writes its fields in a fixed order in writeToParcel, and its Creator reads
 * them back in exactly that order, so a field added to one side must be added at the same position
 * on the other. Titles are cast to Serializable before writing, so a TextResource that does not
 * implement Serializable makes writing throw ClassCastException.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@WithOffset
sealed class MenuItem2(open val title: TextResource) : Parcelable {

    @WithOffset
    sealed class IconItem(
        open val id: String,
        override val title: TextResource,
        open val drawable: DrawableResource,
        open val enabled: Boolean
    ) : MenuItem2(title) {

        /**
         * Plain's constructor order (id, drawable, title, enabled) differs from IconItem's (id,
         * title, drawable, enabled); positional calls between the two must map the arguments
         * across.
         */
        class Plain(
            override val id: String,
            override val drawable: DrawableResource,
            override val title: TextResource,
            override val enabled: Boolean = true
        ) : IconItem(id, title, drawable, enabled) {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Written as id, drawable, title, enabled, which is Plain's constructor order, so
             * createFromParcel can pass the reads straight through positionally.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeSerializable(drawable)
                dest.writeSerializable(title as Serializable)
                // Booleans go in as 1 or 0, and the reader treats any nonzero int as true.
                dest.writeInt(if (enabled) 1 else 0)
            }

            class Creator : Parcelable.Creator<Plain> {
                override fun createFromParcel(parcel: Parcel): Plain {
                    return Plain(
                        parcel.readString()!!,
                        parcel.readSerializable() as DrawableResource,
                        parcel.readSerializable() as TextResource,
                        parcel.readInt() != 0
                    )
                }

                /**
                 * Parcelable.Creator requires this; it returns a null-filled array of the
                 * requested size for the framework to fill.
                 */
                override fun newArray(size: Int): Array<Plain?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Plain> = Creator()
            }
        }

        class Tinted(
            override val id: String,
            override val drawable: DrawableResource,
            override val title: TextResource,
            override val enabled: Boolean = true,
            val tint: Color? = null
        ) : IconItem(id, title, drawable, enabled) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeSerializable(drawable)
                dest.writeSerializable(title as Serializable)
                dest.writeInt(if (enabled) 1 else 0)
                // tint may be null; Parcel records a null marker, so readSerializable returns null
                // and the nullable cast on the read side accepts it.
                dest.writeSerializable(tint)
            }

            class Creator : Parcelable.Creator<Tinted> {
                override fun createFromParcel(parcel: Parcel): Tinted {
                    // Reads follow the write order above, with tint last; swapping any two reads
                    // would hand values to the wrong parameters or fail the casts.
                    return Tinted(
                        parcel.readString()!!,
                        parcel.readSerializable() as DrawableResource,
                        parcel.readSerializable() as TextResource,
                        parcel.readInt() != 0,
                        parcel.readSerializable() as Color?
                    )
                }

                override fun newArray(size: Int): Array<Tinted?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Tinted> = Creator()
            }
        }
    }

    @WithOffset
    sealed class Titled(
        override val title: TextResource
    ) : MenuItem2(title) {

        /**
         * Simple and Alt have the same single-field parcel layout; only the class, and so the
         * CREATOR used to rebuild it, tells them apart.
         */
        class Simple(override val title: TextResource) : Titled(title) {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(title as Serializable)
            }

            class Creator : Parcelable.Creator<Simple> {
                override fun createFromParcel(parcel: Parcel): Simple {
                    return Simple(parcel.readSerializable() as TextResource)
                }

                override fun newArray(size: Int): Array<Simple?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Simple> = Creator()
            }
        }

        class Alt(override val title: TextResource) : Titled(title) {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(title as Serializable)
            }

            class Creator : Parcelable.Creator<Alt> {
                override fun createFromParcel(parcel: Parcel): Alt {
                    return Alt(parcel.readSerializable() as TextResource)
                }

                override fun newArray(size: Int): Array<Alt?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Alt> = Creator()
            }
        }
    }
}
