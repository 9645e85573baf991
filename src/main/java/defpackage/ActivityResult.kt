/*
 * Parcelable pair of an activity's result code and its optional data Intent. writeToParcel writes
 * the code, then a 0 or 1 presence flag, then the Intent only when it is present. The Parcel
 * constructor reads the fields back in that exact order, so the two must change together. CREATOR
 * rebuilds instances from a Parcel, and toString prints known codes by name.
 */
package defpackage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class ActivityResult(
    /**
     * Returned from [Activity.setResult], can be arbitrary
     *
     * Typically [Activity.RESULT_OK] or [Activity.RESULT_CANCELED]
     */
    val resultCode: Int,

    /**
     * Returned from [Activity.setResult] via [Intent] param
     */
    val data: Intent?
) : Parcelable {

    companion object {
        /**
         * RESULT_OK and RESULT_CANCELED print by name, and any other code prints as its number, so
         * 5 gives "5".
         */
        fun resultCodeToString(resultCode: Int) = when (resultCode) {
            android.app.Activity.RESULT_OK -> "RESULT_OK"
            android.app.Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                return ActivityResult(parcel)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() = StringBuilder()
        .append("ActivityResult")
        .append("{resultCode=").append(resultCodeToString(resultCode))
        .append(", data=").append(data).append("}")
        .toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }
}
