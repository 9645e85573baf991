/*
 * Parcelable holder of a profile id and an optional name, written and read in that order.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable

class ProfileInfo2(
    val profileId: String,
    val profileName: String?
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeString(profileId)
            writeString(profileName)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ProfileInfo2> {

        /**
         * Reads in the same order writeToParcel wrote; the !! makes a parcel with a null profile
         * id throw.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileInfo2(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ProfileInfo2?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileInfo2> = Creator()
    }
}
