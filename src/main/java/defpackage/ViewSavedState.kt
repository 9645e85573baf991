/*
 * Saves and restores a set of view display fields through a Parcel, on top of View.BaseSavedState.
 * The superclass handles its own state first, in both directions. The Parcel constructor then
 * reads the fields in exactly the order writeToParcel writes them. Booleans are stored as ints 1
 * or 0. CREATOR rebuilds instances from a parcel.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class ViewSavedState : View.BaseSavedState {
    constructor(superState: Parcelable) : super(superState)

    /**
     * These defaults hold only for states built from superState; the Parcel constructor overwrites
     * every field.
     */
    var gravity = 0
    var mode = 1
    var options = 0
    var hasRoundedCorners = false
    var cornerRadius = 10f
    var maxLines = 0
    var lineCount = 1
    var elevation = 0f
    var scaleX = 0f
    var translationX = 0f
    var translationY = 0f
    var clickable = false
    var focusable = false
    var selectedIndex = -1
    var scale = 1f

    /**
     * Reads must follow writeToParcel field for field. Swapping two reads, such as mode and
     * maxLines, silently puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        gravity = parcel.readInt()
        maxLines = parcel.readInt()
        mode = parcel.readInt()
        options = parcel.readInt()

        scaleX = parcel.readFloat()
        cornerRadius = parcel.readFloat()
        elevation = parcel.readFloat()
        translationY = parcel.readFloat()
        translationX = parcel.readFloat()

        // Any int other than 1 is read as false.
        clickable = parcel.readInt() == 1
        focusable = parcel.readInt() == 1

        selectedIndex = parcel.readInt()
        scale = parcel.readFloat()
        hasRoundedCorners = parcel.readInt() == 1
        lineCount = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parent writes its data first, so these values follow it, matching the super(parcel)
        // call that reads the parent state first.
        super.writeToParcel(out, flags)
        out.writeInt(gravity)
        out.writeInt(maxLines)
        out.writeInt(mode)
        out.writeInt(options)

        out.writeFloat(scaleX)
        out.writeFloat(cornerRadius)
        out.writeFloat(elevation)
        out.writeFloat(translationY)
        out.writeFloat(translationX)

        out.writeInt(if (clickable) 1 else 0)
        out.writeInt(if (focusable) 1 else 0)

        out.writeInt(selectedIndex)
        out.writeFloat(scale)
        out.writeInt(if (hasRoundedCorners) 1 else 0)
        out.writeInt(lineCount)
    }

    /**
     * The companion is named CREATOR because Parcelable requires a static field with that name to
     * recreate instances.
     */
    companion object CREATOR : Parcelable.Creator<ViewSavedState> {
        override fun createFromParcel(parcel: Parcel): ViewSavedState {
            return ViewSavedState(parcel)
        }

        override fun newArray(size: Int): Array<ViewSavedState?> {
            return arrayOfNulls(size)
        }
    }
}
