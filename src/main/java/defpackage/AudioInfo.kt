/*
 * Moves audio item fields across a Parcel: writeToParcel writes six strings in a fixed order, and
 * Creator reads them back in that same order, so both lists must stay aligned.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable

@MetadataAnnotation
class AudioInfo(val id: String, val ownerId: String, val accessHash: String?, val title: String?, val ownerName: String?, val cover: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(ownerId)
        dest.writeString(accessHash)
        dest.writeString(title)
        dest.writeString(ownerName)
        dest.writeString(cover)
    }

    class Creator : Parcelable.Creator<AudioInfo> {
        /**
         * id and ownerId are read with !!, so a parcel holding null for either throws; the other
         * four may be null.
         */
        override fun createFromParcel(parcel: Parcel) = AudioInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<AudioInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AudioInfo> = Creator()
    }
}
