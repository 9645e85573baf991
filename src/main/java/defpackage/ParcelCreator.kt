/*
 * Declares how values of T are written to a Parcel, read back, and given typed arrays.
 */
package defpackage

import android.os.Parcel

interface ParcelCreator<T> {
    fun T.writeToParcel(parcel: Parcel, flags: Int)

    fun createFromParcel(parcel: Parcel): T

    fun newArray(size: Int): Array<T?>
}
